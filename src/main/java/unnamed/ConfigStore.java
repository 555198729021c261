package unnamed;

/** A measurement configuration store. */
public class ConfigStore {
}
