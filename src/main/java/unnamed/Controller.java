package unnamed;

/** Owns the screen whose views a SharedElementHolder holds. */
public interface Controller {
}
