/*
 * Stand-in for the Zendesk support SDK (zendesk.core.AnonymousIdentity), which is not served: an
 * anonymous identity named by a name and an email, built the way the app builds it.
 */
package zendesk.core;

public class AnonymousIdentity implements Identity {
    private final String name;
    private final String email;

    private AnonymousIdentity(String name, String email) {
        this.name = name;
        this.email = email;
    }

    @Override
    public String toString() {
        return name + " <" + email + ">";
    }

    public static class Builder {
        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public Identity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
