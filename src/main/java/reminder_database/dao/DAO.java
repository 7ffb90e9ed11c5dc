/*
 * Generic data-access contract in which insert returns the long id that get and remove take.
 */
package reminder_database.dao;

public interface DAO<T>
{
	long insert(T entity);

	T get(long id);

	void update(T entity);

	void remove(long id);

	T[] getAll();

}
