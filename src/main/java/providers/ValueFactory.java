package providers;

/** Marks a generated class whose static methods provide one value each. */
public interface ValueFactory {
}
