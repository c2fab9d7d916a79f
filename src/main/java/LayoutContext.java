/**
 * Passed to BaseScreen.layoutContent; screens lay out from their own fields, so it carries nothing.
 */
public class LayoutContext
{
}
