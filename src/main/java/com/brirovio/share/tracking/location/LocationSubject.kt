package com.brirovio.share.tracking.location

/**
 * Interface to handle location subscription. Class that will handle our location must implement
 * this interface and register as LocationListener
 */
interface LocationSubject {

    /**
     * Register a listener to receive continuous location update this listener can be later un
     * registered using unregisterWorkout method
     * @param listener a location listener
     */
    fun registerForWorkout(listener: LocationListener)

    /**
     * This method registers a listener to receive location updates
     * @param listener a location listener
     */
    fun initiateRegistration(listener: LocationListener)

    /**
     * Unregisters the listener from receiving continuous location update
     * @param listener a location listener
     */
    fun unregisterWorkout(listener: LocationListener)

    /**
     * Removes the listener from the list without checking for workout in progress
     */
    fun unregister(listener: LocationListener)

}
