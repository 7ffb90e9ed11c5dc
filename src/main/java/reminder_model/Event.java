/*
 * Plain data holder for one reminder, with a getter and setter for each field: a numeric id, a
 * name, a program id, its repeat period, its first trigger time and an image reference.
 */
package reminder_model;

import java.util.Date;

/**
 * One reminder as helper.Database stores it.
 */
public class Event {

	/**
	 * reminder_utils.Reminder passes this id as the alarm's extra and, cast to int, as its request
	 * code.
	 */
	private long id;
	private String name;
	private String program_id;
	private Period period;
	/**
	 * Reminder hands this time to AlarmManager as the first trigger, so it must be set before the
	 * event is armed.
	 */
	private Date startTime;
	private String image;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getProgram_id() {
		return program_id;
	}

	public void setProgram_id(String program_id) {
		this.program_id = program_id;
	}

	public Period getPeriod() {
		return period;
	}

	public void setPeriod(Period period) {
		this.period = period;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
