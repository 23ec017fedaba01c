/*
 * Reads all Day rows, deletes them all, or writes a whole list at once.
 */
package com.taltato.half_lifeformeds.p_data;

import java.util.List;

public interface DayDao {
    List<Day> getAll();

    void deleteAll();

    void insertAll(List<Day> days);
}
