/*
 * Screen that builds a trip's phone authorizations for the inquiry's contact, its travellers and
 * any other customers, then submits the changes as one batch. initData sets up three lists and
 * requests the publish config list. The rows are bound only when that list arrives in success, so
 * anything reading mPublishConfigList depends on that response. The rows are either built fresh or
 * matched against existing authorizations, with snapshots kept for later comparison. Save and back
 * both diff the adapters against those snapshots into add, update and delete batches. EventBus
 * handlers apply edits made on other screens.
 */
package com.dorrorix.tos.ui.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.lib.utils.DensityUtil;
import com.dorrorix.lib.utils.ListUtils;
import com.dorrorix.lib.utils.LogUtils;
import com.dorrorix.lib.utils.ToastUtil;
import com.dorrorix.lib.utils.WaitDialogUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.adapter.CanChooseNeedsContactAdapter;
import com.dorrorix.tos.adapter.OtherAuthorizedCustomersAdapter;
import com.dorrorix.tos.entity.model.AuthorizationListModel;
import com.dorrorix.tos.entity.model.PublishConfigListModel;
import com.dorrorix.tos.entity.primitive.Authorization;
import com.dorrorix.tos.entity.primitive.AuthorizationBatch;
import com.dorrorix.tos.entity.primitive.Customer;
import com.dorrorix.tos.entity.primitive.Inquiry;
import com.dorrorix.tos.entity.primitive.PublishConfig;
import com.dorrorix.tos.eventbus.event.AddOtherAuthorEvent;
import com.dorrorix.tos.eventbus.event.AllPublishConfigEvent;
import com.dorrorix.tos.eventbus.event.ContactPublishConfig;
import com.dorrorix.tos.eventbus.event.EditOtherEvent;
import com.dorrorix.tos.eventbus.event.NotifyMobileApplicationEvent;
import com.dorrorix.tos.eventbus.event.TouristsConfigEvent;
import com.dorrorix.tos.network.api.AuthorizationApi;
import com.dorrorix.tos.network.api.BaseApi;
import com.dorrorix.tos.network.api.PublishSettingApi;
import com.dorrorix.tos.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新增手机配置
 */

@BoundContentView(R.layout.activity_add_mobile)
public class AddMobileActivity extends BaseActivity implements BaseApi.ApiHandle {

    /**
     * Keys for the contact, traveller and leftover other-customer groups, used both in the map
     * from detalWithAuthorization and in mSnapshotAuthMap.
     */
    private final String KEY_CONTACT = "key_contact";
    private final String KEY_TRAVEllER = "key_traveller";
    private final String KEY_OTHER_TRAVEllER = "key_other_traveller";


    /**
     * The contact list and the tourists list use the same adapter type; the other customers list
     * uses OtherAuthorizedCustomersAdapter.
     */
    @BindView(R.id.recyclerView_roadBookNeedsContact)
    RecyclerView mRecyclerViewRoadBookNeedsContact;

    @BindView(R.id.recyclerView_tourists)
    RecyclerView mRecyclerViewTourists;

    @BindView(R.id.recyclerView_otherAuthorizedCustomers)
    RecyclerView mRecyclerViewOtherAuthorizedCustomers;

    /**
     * Shows the name of the current default publish config, and its tag holds that PublishConfig
     * object, which changeDefaultPublishSetting reads back.
     */
    @BindView(R.id.tv_publish_setting)
    TextView mTvVersion;

    private Unbinder mUnbinder;

    private CanChooseNeedsContactAdapter mRoadBookNeedsContactAdapter;
    private CanChooseNeedsContactAdapter mTouristsAdapter;
    private OtherAuthorizedCustomersAdapter mAuthorizedCustomersAdapter;

    /**
     * Set only when the config list response reaches success; bindAuthorizeds, convert and
     * getSelectedPosition index into it.
     */
    private List<PublishConfig> mPublishConfigList;

    /**
     * Opened just before the config request and closed in loadFinish.
     */
    private Dialog mWaitDialog;

    /**
     * Index of the config used for the initial label and for rows made by convert. The add branch
     * of bindAuthorizeds reads index 1 directly, which gives the same config only while this stays
     * 1.
     */
    int mDefaultConfigPosition = 1;


    @Override
    protected void initData() {
        // Registered before any screen can post events back; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // Binding must come before the bound RecyclerViews and TextView are touched below.
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();

        // Each list gets its own LayoutManager from getLinManager, because a LayoutManager can be
        // attached to only one RecyclerView.
        mRecyclerViewRoadBookNeedsContact.setLayoutManager(getLinManager());
        mRecyclerViewRoadBookNeedsContact.setNestedScrollingEnabled(false);
        mRoadBookNeedsContactAdapter = new CanChooseNeedsContactAdapter();
        mRecyclerViewRoadBookNeedsContact.setAdapter(mRoadBookNeedsContactAdapter);

        mRecyclerViewTourists.setLayoutManager(getLinManager());
        mRecyclerViewTourists.setNestedScrollingEnabled(false);
        mTouristsAdapter = new CanChooseNeedsContactAdapter();
        mRecyclerViewTourists.setAdapter(mTouristsAdapter);

        mRecyclerViewOtherAuthorizedCustomers.setLayoutManager(getLinManager());
        mRecyclerViewOtherAuthorizedCustomers.setNestedScrollingEnabled(false);
        mAuthorizedCustomersAdapter = new OtherAuthorizedCustomersAdapter();
        mRecyclerViewOtherAuthorizedCustomers.setAdapter(mAuthorizedCustomersAdapter);

        // The dialog stays up until loadFinish runs for this request.
        mWaitDialog = WaitDialogUtils.showWaitDialog(this);
        // The reply comes back through success as a PublishConfigListModel, and the rows are bound
        // only then.
        PublishSettingApi.getInstance().getTripPublishSettingList(this, this, "app");
    }

    private void initTitleBar() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back handler runs the same diff as save. With no changes it closes at once.
                // Otherwise it warns that edits will be lost, and confirming finishes without
                // sending anything.
                List<AuthorizationBatch>[] paramsList = getChangedAuthBatches();
                List<AuthorizationBatch> addAuthBatchList = paramsList[0];
                List<AuthorizationBatch> updateAuthBatchList = paramsList[1];
                List<AuthorizationBatch> deleteAuthBatchList = paramsList[2];

                if(ListUtils.isEmpty(addAuthBatchList)
                        && ListUtils.isEmpty(updateAuthBatchList)
                        && ListUtils.isEmpty(deleteAuthBatchList)){
                    finishActivity();
                }else {
                    final WarnDiloag diloag = new WarnDiloag(v.getContext());
                    diloag.show();
                    diloag.setMessage(getString(R.string.hasEditedWarn));
                    diloag.setEnsureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            diloag.dismiss();
                            finish();
                        }
                    });
                }
            }
        });
        setTitle(getString(R.string.addPhone));
        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        // A color resource id is passed, not a resolved color value.
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        addTitleRightItem(saveItem);

    }


    private LinearLayoutManager getLinManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Auto-measure lets each list take the height of its content.
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        return linearLayoutManager;
    }


    /**
     * Sets the other-customers list height to 57dp per row plus a fixed 74dp, each converted to
     * pixels separately. If dip2px maps 57dp to 114px and 74dp to 148px, then three rows give
     * 3*114+148 = 490px.
     */
    public void notifyOtherAuthorizedCustomers(int size) {
        int height = DensityUtil.dip2px(this, 57.0F) * size + DensityUtil.dip2px(this, 74.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
                , height);
        mRecyclerViewOtherAuthorizedCustomers.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Views are unbound and the EventBus subscription is dropped when the screen is destroyed.
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }






    /**
     * The screen is in add mode when MobileApplicationActivity holds no authorizations, and in
     * edit mode otherwise. The mode picks the branch in both bindAuthorizeds and
     * getChangedAuthBatches.
     */
    private boolean isIntentAdd(){
        return ListUtils.isEmpty(MobileApplicationActivity.getAuthorizationList());
    }












    //===========Authorized==============================

    private Map<String ,List<Authorization>> mSnapshotAuthMap = new HashMap<>(); //本次设置为默认可配置状态，计算增加编辑或者删除的时候需要快照以前的状态

    /**
     * In add mode the rows are built from the inquiry with no snapshot and the other-customers
     * list is left unbound. In edit mode detalWithAuthorization splits the existing authorizations
     * into groups and records snapshots as it goes.
     */
    private void bindAuthorizeds() {
        Inquiry inquiry = InquiryDetailActivity.getInquiry();
        if (isIntentAdd()) {
            // Requires at least two configs in the list; with fewer, get(1) throws
            // IndexOutOfBoundsException.
            PublishConfig defaultPublishConfig = mPublishConfigList.get(1);
            // 联系人
            Authorization contactAuthorization = new Authorization();
            Customer contactCustomer = inquiry.getContact();
            contactAuthorization.setCustomerName(contactCustomer.getName());
            contactAuthorization.setPhone(contactCustomer.getPhone());
            contactAuthorization.setConfig(defaultPublishConfig);
            List<Authorization> contactAuthList = new ArrayList<>();
            contactAuthList.add(contactAuthorization);
            mRoadBookNeedsContactAdapter.bindData(contactAuthList);

            //游客
            List<Customer> travellerList = inquiry.getTravellers();
            // With no travellers, the tourists adapter is never given data.
            if (!ListUtils.isEmpty(travellerList)) {
                List<Authorization> travellerAuthList = new ArrayList<>();
                Authorization auth;
                for (Customer c : travellerList) {
                    auth = new Authorization();
                    auth.setCustomerName(c.getName());
                    auth.setPhone(c.getPhone());
                    auth.setConfig(defaultPublishConfig);
                    travellerAuthList.add(auth);
                }
                mTouristsAdapter.bindData(travellerAuthList);
            }
        } else {
            // Edit
            Map<String , List<Authorization>> authMap = detalWithAuthorization();
            List<Authorization> contactAuthList = authMap.get(KEY_CONTACT);
            mRoadBookNeedsContactAdapter.bindData(contactAuthList);
            // KEY_TRAVEllER is put only when the inquiry has travellers, so this value is null
            // when there are none.
            List<Authorization> travellerAuthList = authMap.get(KEY_TRAVEllER);
            mTouristsAdapter.bindData(travellerAuthList);

            List<Authorization> otherAuthList = authMap.get(KEY_OTHER_TRAVEllER);
            mAuthorizedCustomersAdapter.bindData(this, otherAuthList);

        }
    }

    // 对比选中
    private boolean same(Customer c, Authorization a){
        // A customer and an authorization match when both name and phone are equal;
        // TextUtils.equals counts two nulls as equal.
        return TextUtils.equals(a.getCustomerName(), c.getName())
                && TextUtils.equals(a.getPhone(), c.getPhone());
    }

    /**
     * The row has no id and its selected flag is not set here, so it carries whatever state a new
     * Authorization starts with.
     */
    private Authorization convert(Customer customer){
        Authorization auth = new Authorization();
        auth.setCustomerName(customer.getName());
        auth.setPhone(customer.getPhone());
        auth.setConfig(mPublishConfigList.get(mDefaultConfigPosition));
        return auth;
    }

    // 创建快照
    private void creatSnapshot(String key, List<Authorization> authorizationList){
        // A null or empty list leaves the map untouched for that key. The copies are new objects,
        // so later edits to the adapter rows do not change the snapshot, while the PublishConfig
        // reference is shared.
        if(!ListUtils.isEmpty(authorizationList)){
            List<Authorization> snapshotList = new ArrayList<>();
            Authorization a;
            for(Authorization auth : authorizationList){
                a = new Authorization();
                a.setId(auth.getId());
                a.setCustomerName(auth.getCustomerName());
                a.setPhone(auth.getPhone());
                a.setSelected(auth.isSelected());
                a.setConfig(auth.getConfig());
                snapshotList.add(a);
            }
            mSnapshotAuthMap.put(key , snapshotList);
        }
    }

    // 计算选择的
    private Map<String , List<Authorization>> detalWithAuthorization() {
        // Copies the existing authorizations and hands out matches in turn. The first copy
        // matching the contact goes to the contact group, and for each traveller the first
        // remaining match goes to the traveller group. Each matched copy is marked selected and
        // removed, and whatever is left becomes the other-customers group.
        Map<String , List<Authorization>> resultMap = new HashMap<>();
        Inquiry inquiry = InquiryDetailActivity.getInquiry();
        // Copies are taken so that removing matches and unsaved edits here do not reach the list
        // held by MobileApplicationActivity.
        List<Authorization> copyAuthList = new ArrayList<>();
        for (Authorization auth : MobileApplicationActivity.getAuthorizationList()) {
            Authorization a = new Authorization();
            a.setId(auth.getId());
            a.setCustomerName(auth.getCustomerName());
            a.setPhone(auth.getPhone());
            a.setConfig(auth.getConfig());
            copyAuthList.add(a);
        }
        // 联系人
        Customer contactCustomer = inquiry.getContact();
        List<Authorization> contactAuthList = new ArrayList<>();
        for (Authorization auth : copyAuthList) {
            // Removing from copyAuthList inside the for-each is followed at once by break, so the
            // iterator is never advanced after the change and no ConcurrentModificationException
            // is thrown.
            if (same(contactCustomer, auth)) {
                auth.setSelected(true);
                contactAuthList.add(auth);
                resultMap.put(KEY_CONTACT, contactAuthList);
                creatSnapshot(KEY_CONTACT, contactAuthList);

                copyAuthList.remove(auth);
                break;
            }
        }
        // With no existing authorization for the contact, a new row from convert is added and
        // snapshotted in its starting state, so selecting it later diffs as ADD.
        if (ListUtils.isEmpty(resultMap.get(KEY_CONTACT))){
            Authorization authorization = convert(contactCustomer);
            contactAuthList.add(authorization);
            resultMap.put(KEY_CONTACT, contactAuthList);
            creatSnapshot(KEY_CONTACT, contactAuthList);
        }

        //游客
        List<Customer> travellerList = inquiry.getTravellers();
        List<Authorization> travellerAuthList = new ArrayList<>();
        if (!ListUtils.isEmpty(travellerList)) {
            // For example, with travellers A and B and existing authorizations A and X: A is
            // matched and selected, B gets a new row from convert, and X is left for the
            // other-customers group.
            for (Customer c : travellerList) {
                for (Authorization auth : copyAuthList) {
                    if (same(c, auth)) {
                        auth.setSelected(true);
                        travellerAuthList.add(auth);
                        copyAuthList.remove(auth);
                        // Setting c to null only marks that this traveller was matched, so no new
                        // row is made for it; the traveller list itself is not changed.
                        c = null;
                        break;
                    }
                }
                if (c != null) {
                    Authorization authorization = convert(c);
                    travellerAuthList.add(authorization);
                }
            }
            resultMap.put(KEY_TRAVEllER , travellerAuthList);
            creatSnapshot(KEY_TRAVEllER, travellerAuthList);
        }

        // All leftover authorizations are shown selected in the other-customers list.
        for(Authorization a : copyAuthList){
            a.setSelected(true);
            LogUtils.e(a.getCustomerName()+" == "+a.isSelected());
        }

        // This key is always put, even with an empty list, but creatSnapshot skips an empty list,
        // so the snapshot for it may be absent.
        resultMap.put(KEY_OTHER_TRAVEllER , copyAuthList);
        creatSnapshot(KEY_OTHER_TRAVEllER, copyAuthList);
        for(Authorization a : contactAuthList){
            LogUtils.e(a.getCustomerName()+" == "+a.isSelected());
        }

        for(Authorization a : travellerAuthList){
            LogUtils.e(a.getCustomerName()+" == "+a.isSelected());
        }

        return resultMap;
    }

    /**
     * The batch carries only the config's id, so every authorization passed here needs a non-null
     * config.
     */
    private AuthorizationBatch convertToAuthBath(Authorization auth){
        AuthorizationBatch authorizationBatch = new AuthorizationBatch();
        authorizationBatch.setId(auth.getId());
        authorizationBatch.setCustomerName(auth.getCustomerName());
        authorizationBatch.setPhone(auth.getPhone());
        authorizationBatch.setConfig(auth.getConfig().getId());
        return authorizationBatch;
    }

    private List<AuthorizationBatch> convertToAuthBathList(List<Authorization> authorizationList){
        List<AuthorizationBatch> authorizationBatchList = new ArrayList<>();
        for(Authorization auth : authorizationList){
            authorizationBatchList.add(convertToAuthBath(auth));
        }
        return authorizationBatchList;
    }

    /**
     * Returns an array of three lists: index 0 holds additions, index 1 updates and index 2
     * deletions. Both save and the back handler read them by these positions.
     */
    private List<AuthorizationBatch>[] getChangedAuthBatches(){
        List<AuthorizationBatch>[] params = new ArrayList[3];
        List<AuthorizationBatch> addAuthBatchList = new ArrayList<>();
        List<AuthorizationBatch> updateAuthBatchList = new ArrayList<>();
        List<AuthorizationBatch> deleteAuthBatchList = new ArrayList<>();
        params [0] = addAuthBatchList;
        params [1] = updateAuthBatchList;
        params [2] = deleteAuthBatchList;
        // In add mode every selected contact or traveller row and every other-customer row is an
        // addition, so the update and delete lists stay empty.
        if(isIntentAdd()){
            List<Authorization> contactAuthList = mRoadBookNeedsContactAdapter.getSelectedAuthorization();
            if(!ListUtils.isEmpty(contactAuthList)){
                addAuthBatchList.addAll(convertToAuthBathList(contactAuthList));
            }

            List<Authorization> travellerAuthList = mTouristsAdapter.getSelectedAuthorization();
            if(!ListUtils.isEmpty(travellerAuthList)){
                addAuthBatchList.addAll(convertToAuthBathList(travellerAuthList));
            }

            List<Authorization> otherAuthList = mAuthorizedCustomersAdapter.getAuthorizationList();
            if(!ListUtils.isEmpty(otherAuthList)){
                addAuthBatchList.addAll(convertToAuthBathList(otherAuthList));
            }

        }else {
            // editIntent
            List<Authorization> contactAuthList = mRoadBookNeedsContactAdapter.getAuthorizationList();
            List<Authorization> travellerAuthList = mTouristsAdapter.getAuthorizationList();
            // 已有所有联系人授权过程
            List<Authorization> contactAndTravellerList = new ArrayList<>();
            contactAndTravellerList.addAll(contactAuthList);
            contactAndTravellerList.addAll(travellerAuthList);
            List<Authorization> snapshotContactAndTravellerList = new ArrayList<>();
            if(!ListUtils.isEmpty(mSnapshotAuthMap.get(KEY_CONTACT))){
                snapshotContactAndTravellerList.addAll(mSnapshotAuthMap.get(KEY_CONTACT));
            }

            if(!ListUtils.isEmpty(mSnapshotAuthMap.get(KEY_TRAVEllER))){
                snapshotContactAndTravellerList.addAll(mSnapshotAuthMap.get(KEY_TRAVEllER));
            }

            for (Authorization auth : contactAndTravellerList) {
                // NONE produces no entry. The check throws for a row that is not in the snapshot
                // and not selected.
                switch (checkContactAndTravellerAuth(auth, snapshotContactAndTravellerList)){
                    case ADD:
                        addAuthBatchList.add(convertToAuthBath(auth));
                        break;
                    case EDITED:
                        updateAuthBatchList.add(convertToAuthBath(auth));
                        break;
                    case DELETE:
                        deleteAuthBatchList.add(convertToAuthBath(auth));
                        break;
                }

            }

            List<Authorization> otherAuthList = mAuthorizedCustomersAdapter.getAuthorizationList();
            List<Authorization> snapshotOtherAuthList = mSnapshotAuthMap.get(KEY_OTHER_TRAVEllER);
            for(Authorization auth : otherAuthList){
                // checkOtherAuth never returns DELETE, so deleted other customers are found by the
                // loop below instead.
                switch (checkOtherAuth(auth, snapshotOtherAuthList)){
                    case ADD:
                        addAuthBatchList.add(convertToAuthBath(auth));
                        break;
                    case EDITED:
                        updateAuthBatchList.add(convertToAuthBath(auth));
                        break;
                }

            }

            // 处理删除出来
            if(!ListUtils.isEmpty(snapshotOtherAuthList)){
                // A snapshot entry whose id is no longer in the current list was removed by the
                // user. For example, with snapshot ids 1 and 2 and current ids 1 and a new empty
                // id, entry 2 is queued for deletion.
                for(Authorization auth : snapshotOtherAuthList){
                    boolean isFind = false;
                    for(Authorization a : otherAuthList){
                        if(TextUtils.equals(auth.getId() , a.getId())){
                            isFind = true;
                        }
                    }

                    if(!isFind){
                        deleteAuthBatchList.add(convertToAuthBath(auth));
                    }

                }
            }

        }

        LogUtils.e(addAuthBatchList.size()+"新增："+addAuthBatchList);
        LogUtils.e(updateAuthBatchList.size()+"更新："+updateAuthBatchList);
        LogUtils.e(deleteAuthBatchList.size()+"删除："+deleteAuthBatchList);

        return params;
    }

    /**
     * With nothing changed the screen closes without a request. Otherwise the batch is posted, and
     * the reply reaches success as an AuthorizationListModel.
     */
    private void save() {
        List<AuthorizationBatch>[] paramsList = getChangedAuthBatches();
        List<AuthorizationBatch> addAuthBatchList = paramsList[0];
        List<AuthorizationBatch> updateAuthBatchList = paramsList[1];
        List<AuthorizationBatch> deleteAuthBatchList = paramsList[2];

        if(ListUtils.isEmpty(addAuthBatchList)
                && ListUtils.isEmpty(updateAuthBatchList)
                && ListUtils.isEmpty(deleteAuthBatchList)){
            finishActivity();
        }else {
            // The batch is sent for the trip of the inquiry held by InquiryDetailActivity.
            AuthorizationApi.getInstance()
                    .postTripPhoneShareBatch(this, this, InquiryDetailActivity.getInquiry().getTrip().getId(), addAuthBatchList, updateAuthBatchList, deleteAuthBatchList);
        }
    }

    private enum AuthorizedChangeStatus{
        ADD,
        EDITED,
        DELETE,
        NONE
    }

    /**
     * Compares against the snapshot entry with the same name and phone. Unselected before and now
     * gives NONE, whatever the config. Selected before and now gives NONE if the config name is
     * the same, otherwise EDITED. Selected to unselected gives DELETE, and unselected to selected
     * gives ADD. A row not in the snapshot gives ADD if selected and throws otherwise.
     */
    private AuthorizedChangeStatus checkContactAndTravellerAuth(Authorization auth, List<Authorization> orginList){
        boolean isFindInList = false;
        if(!ListUtils.isEmpty(orginList)){
            for (Authorization a : orginList) {
                // 与快照中姓名和电话相同的，判断是编辑、新增还是删除
                if (TextUtils.equals(a.getCustomerName(), auth.getCustomerName())
                        && TextUtils.equals(a.getPhone(), auth.getPhone())) {
                    isFindInList = true;
                    if (auth.isSelected() == a.isSelected() && !auth.isSelected()){
                        return AuthorizedChangeStatus.NONE;
                    }

                    if(TextUtils.equals(auth.getConfig().getName(), a.getConfig().getName()) && auth.isSelected() == a.isSelected()){
                        return AuthorizedChangeStatus.NONE;
                    } else if (auth.isSelected() != a.isSelected() && !auth.isSelected()) {
                        return AuthorizedChangeStatus.DELETE;
                    } else if(auth.isSelected() != a.isSelected() && auth.isSelected()){
                        return AuthorizedChangeStatus.ADD;
                    } else{
                        return AuthorizedChangeStatus.EDITED;
                    }

                }
            }
        }
        if(!isFindInList && auth.isSelected()){
            return AuthorizedChangeStatus.ADD;
        }else {
            throw new RuntimeException("判断需求联系人和参团游客是否新增，编辑，相同，出现异常");
        }

    }

    /**
     * A row with an empty id is new and gives ADD. A row whose id is in the snapshot gives NONE
     * only if name, phone, config name and selected state all match, otherwise EDITED. An
     * exception during that comparison, such as from a null config, also gives EDITED. A non-empty
     * id that is not in the snapshot throws.
     */
    private AuthorizedChangeStatus checkOtherAuth(Authorization auth, List<Authorization> orginList){
        if(TextUtils.isEmpty(auth.getId())){
            // 新增
            return AuthorizedChangeStatus.ADD;
        }else {
            for(Authorization a : orginList){
                if(TextUtils.equals(auth.getId() , a.getId())){
                    try{
                        if(TextUtils.equals(a.getCustomerName(), auth.getCustomerName())
                                && TextUtils.equals(a.getPhone(), auth.getPhone())
                                && TextUtils.equals(auth.getConfig().getName(), a.getConfig().getName())
                                && auth.isSelected() == a.isSelected()) {
                            return AuthorizedChangeStatus.NONE;
                        }else {
                            return AuthorizedChangeStatus.EDITED;
                        }
                    }catch (Exception e){
                        return AuthorizedChangeStatus.EDITED;
                    }
                }
            }
        }

        throw new RuntimeException("判断是否新增，编辑，相同，出现异常");
    }

    //===========Authorized==============================

    //========Api=====================================================

    @Override
    public void success(int statusCode, Object responseObj) {
        // The two request kinds are told apart only by the type of the response object.
        if (responseObj instanceof PublishConfigListModel) {
            PublishConfigListModel model = (PublishConfigListModel) responseObj;
            mPublishConfigList = model.getConfigList();
            mAuthorizedCustomersAdapter.setPublishConfigList(mPublishConfigList);

            // The label and its tag are set to the default config before the rows are bound.
            mTvVersion.setText(mPublishConfigList.get(mDefaultConfigPosition).getName());
            mTvVersion.setTag(mPublishConfigList.get(mDefaultConfigPosition));

            // The contact adapter is paired with ContactPublishConfig and the tourists adapter
            // with TouristsConfigEvent, the same types whose handlers below update each adapter.
            mRoadBookNeedsContactAdapter.setEventName(ContactPublishConfig.class.getName());
            mRoadBookNeedsContactAdapter.setPublishConfigList(mPublishConfigList);
            mTouristsAdapter.setEventName(TouristsConfigEvent.class.getName());
            mTouristsAdapter.setPublishConfigList(mPublishConfigList);

            // Runs last, because building the rows reads the config list set above.
            bindAuthorizeds();
        } else if(responseObj instanceof AuthorizationListModel){
            AuthorizationListModel model = (AuthorizationListModel) responseObj;
            NotifyMobileApplicationEvent event = new NotifyMobileApplicationEvent();
            // The authorizations returned by the server are passed on by EventBus before this
            // screen closes.
            event.setAuthorizationList(model.getAuthorizations());
            EventBus.getDefault().post(event);
            finishActivity();
        }
    }

    @Override
    public void failure(int statusCode, Object responseObj) {
        // A failure only shows a toast and the screen stays open, so save can be pressed again.
        ToastUtil.show(this, JsonUtils.getJsonError(AddMobileActivity.this, responseObj));

    }

    @Override
    public void loadFinish() {
        WaitDialogUtils.closeDialog(mWaitDialog);
    }

    //========Api=====================================================



    //===========change config===============================

    @OnClick(R.id.ll_edit_config)
    public void changeDefaultPublishSetting(){
        // Finds the position of the config in the label's tag by matching its id; the result is
        // handed to the picker as the current selection.
        int defautSelectedConfigPositioin = getSelectedPosition(((PublishConfig)mTvVersion.getTag()));
        // The choice comes back as an AllPublishConfigEvent, which is handled below.
        PublishConfigurationActivity.next(this, mPublishConfigList, defautSelectedConfigPositioin, AllPublishConfigEvent.class.getName(), 0);
    }

    /**
     * Linear search by id that throws RuntimeException when no config matches.
     */
    private int getSelectedPosition(PublishConfig pc){
        for(int i = 0; i<mPublishConfigList.size(); i++){
            PublishConfig publishConfig = mPublishConfigList.get(i);
            if(TextUtils.equals(publishConfig.getId(), pc.getId())){
                return i;
            }
        }

        throw new RuntimeException("没有找到匹配的配置位置");
    }

    @Subscribe
    public void onEvent(AddOtherAuthorEvent event){
        mAuthorizedCustomersAdapter.addAuthorization(this, event.getAuthorization());
    }

    @Subscribe
    public void onEvent(EditOtherEvent event){
        // A null authorization means the row at the position was removed, and otherwise the row
        // there is replaced.
        if(event.getAuthorization() != null){
            mAuthorizedCustomersAdapter.editAuthorization(this, event.getAuthorization(), event.getEditPosition());
        }else {
            mAuthorizedCustomersAdapter.remove(this, event.getEditPosition());
        }
    }

    @Subscribe
    public void onEvent(AllPublishConfigEvent event){
        // The new default updates the label and tag and is pushed to all three adapters.
        PublishConfig pc = event.getPublishConfig();
        mTvVersion.setText(pc.getName());
        mTvVersion.setTag(pc);

        mRoadBookNeedsContactAdapter.notifyAllPublishConfig(pc);
        mTouristsAdapter.notifyAllPublishConfig(pc);
        mAuthorizedCustomersAdapter.notifyPublishConfig(this, pc);
        mAuthorizedCustomersAdapter.setAllPublishConfig(pc);
    }

    @Subscribe
    public void onEvent(ContactPublishConfig config){
        // Sets the config of the contact row at the given position directly, then refreshes the
        // whole list.
        mRoadBookNeedsContactAdapter.getAuthorizationList().get(config.getPositionInList()).setConfig(config.getPublishConfig());
        mRoadBookNeedsContactAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(TouristsConfigEvent config){
        // Same as the contact handler, applied to the tourists adapter.
        mTouristsAdapter.getAuthorizationList().get(config.getPositionInList()).setConfig(config.getPublishConfig());
        mTouristsAdapter.notifyDataSetChanged();
    }//===========change config===============================
}
