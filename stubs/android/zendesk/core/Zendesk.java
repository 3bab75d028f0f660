/*
 * Stand-in for the Zendesk support SDK (zendesk.core.Zendesk), which is not served. The support
 * desk can't be reached from this build: the stand-in holds the identity that the app sets and the
 * tickets opened through RequestActivity, so the support screens' stand-ins can report them.
 */
package zendesk.core;

import java.util.ArrayList;
import java.util.List;

public enum Zendesk {
    INSTANCE;

    private Identity identity;
    private final List<String> requests = new ArrayList<>();

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }

    /** Tickets opened on this device, as "subject [tags] identity". */
    public List<String> getRequests() {
        return requests;
    }
}
