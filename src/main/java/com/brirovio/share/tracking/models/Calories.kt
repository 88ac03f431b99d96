package com.brirovio.share.tracking.models

/** The calories burnt in a workout (`workoutData.calories.calories`). */
class Calories(var calories: Double = 0.0)
