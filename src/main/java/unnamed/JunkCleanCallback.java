package unnamed;

/** Marks the junk-clean flow's screens (JunkFilesAnimActivity); it has no members. */
public interface JunkCleanCallback {
}
