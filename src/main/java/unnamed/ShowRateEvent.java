package unnamed;

/**
 * EventBus event asking MainActivity to show the rate prompt.
 */
public class ShowRateEvent {
}
