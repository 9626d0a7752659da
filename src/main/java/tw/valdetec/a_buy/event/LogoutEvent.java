package tw.valdetec.a_buy.event;

/**
 * Posted on the EventBus once the access token is cleared.
 */
public class LogoutEvent {
}
