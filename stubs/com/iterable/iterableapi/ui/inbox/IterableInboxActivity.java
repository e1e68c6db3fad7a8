// Stand-in for Iterable's inbox screen: lists the in-app messages the manager holds.
package com.iterable.iterableapi.ui.inbox;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.iterable.iterableapi.IterableApi;
import com.iterable.iterableapi.IterableInAppMessage;

import java.util.ArrayList;
import java.util.List;

public class IterableInboxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> ids = new ArrayList<>();
        // All held messages are listed by id, with no tap action; the real inbox shows titles and
        // opens a tapped message.
        for (IterableInAppMessage message : IterableApi.getInstance().getInAppManager().getMessages()) {
            ids.add(message.getMessageId());
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, ids));
        setContentView(list);
    }
}
