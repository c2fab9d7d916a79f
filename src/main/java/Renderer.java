/**
 * Single-method callback that draws one request's output into an Animation.
 */
public interface Renderer {
	
	/**
	 * Renders into the given target.
	 * 
	 * @param requestId the request ID for which rendering is performed.
	 * @param anim the target to render to.
	 */
	public void render(long requestId, Animation anim); 
}
