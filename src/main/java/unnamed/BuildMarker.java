package unnamed;

/** Marker parameter type of the public {@link BitslicedCipher} constructor. */
public interface BuildMarker {}
