/*
 * Ends the synchronization chain on success. It receives the learning status, writes it into the
 * use case's shared track, then emits that track once and completes the emitter.
 */
package com.bribeno.morpheusmobile.data.usecases

import android.util.Log
import com.bribeno.morpheusmobile.data.models.learning.LearningNewStatus
import com.bribeno.morpheusmobile.data.screens.Track
import io.reactivex.ObservableEmitter

internal class ChallengeStatusHandler (private val useCase: SynchronizeDataUseCase,
                                       private val subscriber: ObservableEmitter<Track>): (LearningNewStatus) -> Unit {
    override fun invoke(newStatus: LearningNewStatus) {
        Log.d(SynchronizeDataUseCase.TAG, "New challenge exist: ${newStatus.isNewChallenge}")
        Log.d(SynchronizeDataUseCase.TAG, "New lesson exist: ${newStatus.isNewLesson}")

        // ==> Track lessons
        useCase.track.isNewLesson = false
        // Both flags collapse into one. For example, a new lesson with no new challenge still sets
        // isNewChallenge to true, while isNewLesson is always cleared.
        useCase.track.isNewChallenge = (newStatus.isNewChallenge || newStatus.isNewLesson)
        subscriber.onNext(useCase.track)
        subscriber.onComplete()
        Log.d(SynchronizeDataUseCase.TAG, "Synchronize data chain complete")
    }
}
