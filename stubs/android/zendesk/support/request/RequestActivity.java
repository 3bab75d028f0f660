/*
 * Stand-in for the Zendesk support SDK's new-ticket screen (zendesk.support.request.RequestActivity),
 * which is not served. show(Context) opens no screen (none needs a manifest entry): it records the
 * ticket, its subject, tags and the identity set, in Zendesk.INSTANCE, where RequestListActivity finds it.
 */
package zendesk.support.request;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;

import zendesk.core.Zendesk;

public class RequestActivity {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String subject;
        private String[] tags = new String[0];

        public Builder withRequestSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public Builder withTags(String... tags) {
            this.tags = tags;
            return this;
        }

        public void show(Context context) {
            String request = subject + " " + Arrays.toString(tags) + " " + Zendesk.INSTANCE.getIdentity();
            Zendesk.INSTANCE.getRequests().add(request);
            Log.i("RequestActivity", "request opened: " + request);
        }
    }
}
