// Stand-in for the open-source licences screen: lists the licence notices the app ships as assets (none if it ships none);
// a tap on one shows that notice's text.
package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public class OssLicensesMenuActivity extends Activity {
    private static final String LICENSES_FOLDER = "licenses";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> names = new ArrayList<>();
        try {
            String[] files = getAssets().list(LICENSES_FOLDER);
            if (files != null) {
                names.addAll(Arrays.asList(files));
            }
        } catch (IOException e) {
            // no notices shipped
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> showNotice(names.get(position)));
        setContentView(list);
    }

    private void showNotice(String name) {
        String text = "";
        try (InputStream in = getAssets().open(LICENSES_FOLDER + "/" + name)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // the notice could not be read; an empty one is shown
        }
        new AlertDialog.Builder(this).setTitle(name).setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }
}
