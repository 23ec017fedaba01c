/*
 * Saves a HalfLife row and fetches one by its id.
 */
package com.taltato.half_lifeformeds.p_data;

public interface HalfLifeDao {

    void insert(HalfLife halfLife);

    HalfLife getById(int id);
}
