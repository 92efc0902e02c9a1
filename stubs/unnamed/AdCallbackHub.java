package unnamed;

/**
 * Stand-in for the ad SDK's hub of ad callbacks, whose service can't be reached here; nothing
 * calls into it.
 */
public class AdCallbackHub {
}
