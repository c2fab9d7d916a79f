/**
 * Holds a resource ID that may need resolving.
 */
public class ResourceRef {
    
    private int value;
    
    /**
     * indicates whether there is a value present that needs resolving.
     */
    private boolean resolved;

    /**
     * Cached Integer object of value.
     */
    private transient Integer cachedValue;
    
    public ResourceRef(int value, boolean resolved) {
        super();
        this.value = value;
        this.resolved = resolved;
    }
    
    public Integer getValueObject() {
    	// The first successful resolution is cached and later resolver changes are not seen; a
    	// failure throws and caches nothing.
    	if(cachedValue == null) {
    		cachedValue = new Integer(resolveValue());
    	}
    	
    	return cachedValue;
    }

    /**
     * Resolves the stored resource ID through the global resolver.
     * @return the resolved resource ID
     */
    public int resolveValue() {
        // A false flag means value is returned exactly as stored.
        if(!resolved) {
            return value;
        }
        if(value == -1) {
            return -1; /* -1 is passed through unresolved */
        }
        IdResolver resolver = Resources.idResolver;
        if(resolver == null)
            throw new IllegalStateException();
        return resolver.resolve(value);
    }
    
    public String toString() {
    	try {
			// -1 prints as "ffffffff"; with no resolver set, Object's default text is returned
			// instead.
			return Integer.toHexString(resolveValue());
		} catch (IllegalStateException e) {
			return super.toString();
		}
    }

    public ResourceRef() {}
}
