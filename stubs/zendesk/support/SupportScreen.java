// Stand-in for the Zendesk Support screens: a plain list of the rows a screen has (the help center has none).
package zendesk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Collections;
import java.util.List;

import zendesk.configurations.Configuration;

public abstract class SupportScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows()));
        setContentView(list);
    }

    protected List<String> rows() {
        return Collections.emptyList();
    }

    /** Opens a screen; the configurations only shape a remote desk's content. */
    public static class Builder {
        private final Class<? extends Activity> screen;

        public Builder(Class<? extends Activity> screen) {
            this.screen = screen;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, screen);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
