package app.petals;

/**
 * Placeholder for a petal source; the engine adds its petals itself.
 */
public final class PetalSpawner {
}
