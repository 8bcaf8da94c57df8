/*
 * Provides a free-text editing screen that hands its result back as an event. Callers pass next
 * the fully qualified name of an OtherEvent subclass, optional starting text and an optional
 * title. initData pre-fills the text and uses the title both as the title bar text and as the
 * field hint. Save creates the named event class by reflection, sets its memo to the text and
 * posts it on the default EventBus before closing. Back compares the text with the starting value
 * and asks for confirmation only when it changed.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.eventbus.event.OtherEvent;

import org.greenrobot.eventbus.EventBus;

@BoundContentView(R.layout.activity_other)
public class OtherActivity extends BaseActivity {
    public static final String PARAM_INPUTED_CONTENT="param_inputed_content";
    public static final String PARAM_INPUTED_TITLE ="param_inputed_title";
    public static final String SUBCLASS_EVENTBUS_EVENT_NAME = "subclass_eventbus_event_name";
    private EditText mEtContent;

    /**
     * @param context
     * @param inputedStr 接收记录时，传过来关联的值
     */
    public static void next(Context context,String eventBusEventName,String inputedStr){
        Bundle b=new Bundle();
        b.putString(SUBCLASS_EVENTBUS_EVENT_NAME,eventBusEventName);
        if(!TextUtils.isEmpty(inputedStr))b.putString(PARAM_INPUTED_CONTENT,inputedStr);
        ActivityUtils.next(context, OtherActivity.class,b);
    }
    /**
     * @param context
     * @param inputedStr 接收记录时，传过来关联的值
     * @param title
     */
    public static void next(Context context,String eventBusEventName,String inputedStr,String title){
        Bundle b=new Bundle();
        b.putString(SUBCLASS_EVENTBUS_EVENT_NAME,eventBusEventName);
        if(!TextUtils.isEmpty(inputedStr))b.putString(PARAM_INPUTED_CONTENT,inputedStr);
        if(!TextUtils.isEmpty(title))b.putString(PARAM_INPUTED_TITLE,title);
        ActivityUtils.next(context, OtherActivity.class,b);
    }

    @Override
    protected void initData() {
        initTitleBar();
        mEtContent=(EditText)findViewById(R.id.et_other);
        String inputedStr=getIntent().getStringExtra(PARAM_INPUTED_CONTENT);
        if(!TextUtils.isEmpty(inputedStr)){
            mEtContent.setText(inputedStr);
        }
        String inputedTitle=getIntent().getStringExtra(PARAM_INPUTED_TITLE);
        if(!TextUtils.isEmpty(inputedTitle)){
            mEtContent.setHint(inputedTitle);
        }
    }

    private void initTitleBar(){
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing extra becomes "", so an empty field that was never touched counts as
                // unchanged.
                String inputedStr=getIntent().getStringExtra(PARAM_INPUTED_CONTENT);
                if(TextUtils.isEmpty(inputedStr)){
                    inputedStr="";
                }
                // Both sides are trimmed and compared ignoring case, e.g. starting text "Note "
                // and current text "note" close without the warning.
                if(!inputedStr.trim().equalsIgnoreCase(mEtContent.getText().toString().trim())){
                    final WarnDiloag diloag=new WarnDiloag(v.getContext());
                    diloag.show();
                    diloag.setMessage(getString(R.string.hasEditedWarn2));
                    diloag.setEnsureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            diloag.dismiss();
                            finish();
                        }
                    });
                }else{
                    finishActivity();
                }
            }
        });
        String inputedTitle=getIntent().getStringExtra(PARAM_INPUTED_TITLE);
        if(!TextUtils.isEmpty(inputedTitle)){
            setTitle(inputedTitle);
        }else {
            setTitle(getString(R.string.Other));
        }

        TitleBarItem saveItem =new TitleBarItem();
        saveItem.setItemName(getString(R.string.save));
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String memo = mEtContent.getText().toString();
                String eventName=getIntent().getStringExtra(SUBCLASS_EVENTBUS_EVENT_NAME);
                Class<?> claz = null;
                try {
                    // A null or unknown name, a class without a callable no-argument constructor,
                    // or a class that is not an OtherEvent all reach the catch and end as a
                    // RuntimeException.
                    claz = Class.forName(eventName);
                    OtherEvent event=(OtherEvent)claz.newInstance();
                    event.setMemo(memo);
                    EventBus.getDefault().post(event);
                    finishActivity();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        });
        addTitleRightItem(saveItem);
    }

}
