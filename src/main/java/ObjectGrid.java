/**
 * Stores objects in a fixed rows-by-cols array that set and get index directly. resize replaces
 * the array and drops every value, while addColumn keeps values by copying each row into one a
 * slot longer.
 */
public class ObjectGrid
{
	private int rows, cols;
	private Object[][] cells;

	public ObjectGrid() {
		this(0, 0);
	}

	public ObjectGrid(int rows, int cols) {
		resize(rows, cols);
	}

	public void resize(int rows, int cols) {
		cells = new Object[rows][cols];
		this.rows = rows;
		this.cols = cols;
	}

	public int getRows() {
		return rows;
	}

	public int getCols() {
		return cols;
	}

	public int addColumn() {
		Object[][] cells = this.cells;
		int cols = this.cols;
		for (int i = 0; i < cells.length; i++) {
			Object[] oldRow = cells[i];
			Object[] newRow = new Object[cols+1];
			System.arraycopy(oldRow, 0, newRow, 0, cols);
			cells[i] = newRow;
		}
		this.cols = cols + 1;
		// The old count is the new column's index.
		return cols;
	}

	public void set(int row, int col, Object value) {
		cells[row][col] = value;
	}

	public Object get(int row, int col) {
		return cells[row][col];
	}

}
