package reminder_model;

/**
 * How often an event repeats: quantity units, where the unit "يوم" is a day.
 */
public class Period {

	private int quantity;
	private String unit;

	public Period(int quantity, String unit) {
		this.quantity = quantity;
		this.unit = unit;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getUnit() {
		return unit;
	}
}
