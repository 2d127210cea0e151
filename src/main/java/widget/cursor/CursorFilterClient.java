package widget.cursor;

/**
 * The adapter a CursorFilter works for.
 */
public interface CursorFilterClient {
}
