/**
 * Receives a Command together with the SizeListener it came from.
 */
public interface CommandListener {
    public void commandAction(Command command, SizeListener item);
}
