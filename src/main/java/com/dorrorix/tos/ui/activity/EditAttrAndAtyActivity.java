/*
 * Screen with a single text box for entering attractions and activities text. next starts it and
 * passes any prefilled text in the launch Bundle, and initData binds the views, builds the title
 * bar and copies that text into the box. Cancel just closes the screen. Save posts the current
 * text on the default EventBus as an AttrAndAtyEvent and then closes, so the text reaches
 * subscribers and not an activity result.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.utils.ActivityUtils;
import com.dorrorix.tos.R;
import com.dorrorix.tos.eventbus.event.AttrAndAtyEvent;

import org.greenrobot.eventbus.EventBus;

@BoundContentView(R.layout.activity_edit_attr_aty)
public class EditAttrAndAtyActivity extends BaseActivity {

    /**
     * Intent extra key. next stores the prefilled text under it and initData reads it back.
     */
    public static final String PARAM_INPUTED_CONTENT = "param_inputed_content";


    @BindView(R.id.et_AttractionsAndActivities)
    EditText mEditText;



    /**
     * Set by ButterKnife.bind in initData and released in onDestroy.
     */
    private Unbinder mUnbinder;

    public static void next(Context from, String inputedContentStr) {
        Bundle b = new Bundle();
        // Null or empty text is left out of the Bundle, so initData finds no extra and the box
        // starts blank.
        if(!TextUtils.isEmpty(inputedContentStr)) {
            b.putString(PARAM_INPUTED_CONTENT, inputedContentStr);
        }
        ActivityUtils.next(from, EditAttrAndAtyActivity.class, b);
    }

    @Override
    protected void initData() {
        // This must come first, because mEditText is null until the binding runs.
        mUnbinder = ButterKnife.bind(this);
        initTitleBar();


        // 来了内容浏览，则进行初始化
        String inputedStr = getIntent().getStringExtra(PARAM_INPUTED_CONTENT);
        if(!TextUtils.isEmpty(inputedStr)) {
            mEditText.setText(inputedStr);
        }
    }

    private void initTitleBar() {
        // The back arrow is hidden and the left Cancel item takes its place.
        hideBack();
        TitleBarItem cancelItem = new TitleBarItem();
        cancelItem.setItemName(getString(R.string.cancel));
        cancelItem.setTextColor(R.color.dorrorix_green);
        cancelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addTitleLeftItem(cancelItem);

        setTitle(getString(R.string.attractionsAndActivities));

        TitleBarItem saveItem = new TitleBarItem();
        saveItem.setTextColor(R.color.dorrorix_green);
        saveItem.setItemName(getString(R.string.save));

        saveItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Empty text is posted too, because Save does not check the content.
                String str = mEditText.getText().toString();
                EventBus.getDefault().post(new AttrAndAtyEvent(str));
                finish();
            }
        });
        addTitleRightItem(saveItem);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings that initData created.
        mUnbinder.unbind();
    }
}
