// Stand-in for the Zendesk Support screens: an empty list, as no help desk is reached.
package zendesk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import zendesk.configurations.Configuration;

public abstract class SupportScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ListView(this));
    }

    /** Opens a screen; the configurations only shape a desk's content, and there is none. */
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
