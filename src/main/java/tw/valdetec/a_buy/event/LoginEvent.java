package tw.valdetec.a_buy.event;

/**
 * Posted on the EventBus once the user has signed in and the access token is kept.
 */
public class LoginEvent {
}
