// Stand-in for the FishBun picker screen: hands on to the system image picker and returns the picked Uri.
package com.sangcomz.fishbun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sangcomz.fishbun.define.Define;

import java.util.ArrayList;

public class PickerActivity extends Activity {

    static final String EXTRA_NOTHING_SELECTED = "nothing_selected";
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // At most one image comes back, as a Uri string in a one-item list, whatever picker count
        // was set; FishBun lets the user pick several.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            ArrayList<String> picked = new ArrayList<String>();
            picked.add(data.getData().toString());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(Define.INTENT_PATH, picked));
        } else {
            Toast.makeText(this, getIntent().getStringExtra(EXTRA_NOTHING_SELECTED), Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
