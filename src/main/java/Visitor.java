/**
 * Declares one callback that is handed a BaseScreen.
 */
public
interface Visitor
{
	void visit(BaseScreen screen);
}
