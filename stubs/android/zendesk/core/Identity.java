/*
 * Stand-in for the Zendesk support SDK (zendesk.core.Identity), which is not served: the identity
 * the app gives the support desk.
 */
package zendesk.core;

public interface Identity {
}
