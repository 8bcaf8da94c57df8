/*
 * Lets the user edit a memo string passed in the PARA_MEMO extra and returns it to the calling
 * activity. The back button compares the edited text with the original and asks for confirmation
 * before discarding changes. The save item places the text in a result Intent aimed at the class
 * named in PARA_FROM_ACTIVITY_NAME and finishes with RESULT_OK.
 */
package com.dorrorix.tos.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrorix.lib.annotation.BoundContentView;
import com.dorrorix.lib.entity.TitleBarItem;
import com.dorrorix.lib.ui.activity.BaseActivity;
import com.dorrorix.lib.ui.common.WarnDiloag;
import com.dorrorix.tos.R;

@BoundContentView(R.layout.activity_memo)

public class MemoActivity extends BaseActivity {
    public static final String PARA_FROM_ACTIVITY_NAME = "from_activity_name";
    public static final String PARA_MEMO = "memo";
    @BindView(R.id.memo)
    EditText mEtMemo;

    private String mFromActivityName;

    @Override
    protected void initData() {
        ButterKnife.bind(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        setTitle(getString(R.string.memo));
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String memo = getIntent().getStringExtra(PARA_MEMO);
                // A missing extra counts as empty, so with no memo passed and an empty field the
                // back button leaves without a warning.
                if (TextUtils.isEmpty(memo)) {
                    memo = "";
                }

                // Comparison trims and ignores case: an original "Note " and an edit "note" count
                // as unchanged.
                if (!memo.trim().equalsIgnoreCase(mEtMemo.getText().toString().trim())) {
                    final WarnDiloag diloag = new WarnDiloag(v.getContext());
                    diloag.show();
                    diloag.setMessage(getString(R.string.hasEditedWarn2));
                    diloag.setEnsureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            diloag.dismiss();
                            // Confirming discards the edit and finishes without setting a result.
                            finish();
                        }
                    });
                } else {
                    finishActivity();
                }
            }
        });

        TitleBarItem addItem = new TitleBarItem();
        addItem.setItemName(getString(R.string.save));
        addItem.setTextSize(18);
        addItem.setTextColor(R.color.dorrorix_green);
        addItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(PARA_MEMO, mEtMemo.getText().toString());
                Intent intent = null;
                try {
                    // Class.forName needs the fully qualified name of the calling activity, which
                    // callers must pass in PARA_FROM_ACTIVITY_NAME.
                    intent = new Intent(MemoActivity.this, Class.forName(mFromActivityName));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                intent.putExtras(bundle);
                MemoActivity.this.setResult(RESULT_OK, intent);
                MemoActivity.this.finish();
            }
        });
        addTitleRightItem(addItem);
    }

    private void initView() {
        // Reads the same key as PARA_MEMO.
        String memo = getIntent().getStringExtra("memo");
        mEtMemo.setText(memo);
        mFromActivityName = getIntent().getStringExtra(PARA_FROM_ACTIVITY_NAME);
    }
}
