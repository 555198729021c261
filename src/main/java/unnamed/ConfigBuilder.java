/*
 * Fluent builder for Config: each with-method returns a ConfigBuilder so calls can be chained, and
 * build yields the result.
 */
package unnamed;

public interface ConfigBuilder extends ComponentBuilder<Config>
{
    Config build();
    
    ConfigBuilder withFilter(final ConfigFilter filter);
    
    ConfigBuilder withOptions(final ConfigOptions options);
    
    ConfigBuilder withSchedule(final ConfigSchedule schedule);
}
