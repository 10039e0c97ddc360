/*
 * Serves lessons, challenges and the selected lesson, challenge and summary to screens. It
 * delegates fetching and updates to the injected lesson repository, and it reads user details from
 * the user repository. The lessonList and challengeList getters return whatever the backing field
 * holds. Calling getLessonRepository or getChallengesRepository swaps in the repository's
 * LiveData. Observers attached before that call keep watching the old empty object.
 */
package com.bribeno.morpheusmobile.ui.viewmodels.learning

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeDataState
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummary
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheusmobile.data.models.lesson.LessonDataState
import com.bribeno.morpheusmobile.data.models.user.UserData
import com.bribeno.morpheusmobile.data.repository.LessonDataRepository
import com.bribeno.morpheusmobile.data.repository.UserRepository
import javax.inject.Inject

class LearningViewModel : ViewModel() {
    companion object {
        val TAG = "LearningViewModel"
    }

    @Inject
    lateinit var lessonDataRepository: LessonDataRepository

    @Inject
    lateinit var userRepository: UserRepository

    private var _lessonList = MutableLiveData<LessonDataState>()
    private var _challengeList = MutableLiveData<ChallengeDataState>()

    /**
     * These are public and mutable, so any screen that shares this view model can write them.
     */
    val lesson = MutableLiveData<Lesson>()
    val challenge = MutableLiveData<Challenge>()
    /**
     * getChallengeSummary below only calls the repository and does not write this field.
     */
    val challengeSummary = MutableLiveData<ChallengeSummary>()

    val lessonList: LiveData<LessonDataState>
        get() = _lessonList

    val challengeList: LiveData<ChallengeDataState>
        get() = _challengeList

    /**
     * Read anew on each access; null when the repository holds no user data.
     */
    val userData: UserData?
        get() = userRepository.userData

    fun setLessonData(data: Lesson) {
        // Uses setValue, so it must run on the main thread.
        lesson.value = data
    }

    fun setChallengeData(data: Challenge) {
        challenge.value = data
    }

    /**
     * Each call fetches again through lessonData and replaces the backing field. The caller should
     * observe the returned object.
     */
    fun getLessonRepository(): MutableLiveData<LessonDataState> {
        Log.d(TAG, "getLessonRepository()")
        _lessonList = lessonData
        return _lessonList
    }

    fun getChallengesRepository(): MutableLiveData<ChallengeDataState> {
        Log.d(TAG, "getChallengesRepository()")
        _challengeList = challengesData
        return _challengeList
    }

    /**
     * A computed property, so every read calls getLessons again instead of caching the result.
     */
    private val lessonData: MutableLiveData<LessonDataState>
        get() {
            Log.d(TAG, "getLessonData()")
            return lessonDataRepository.getLessons()
        }

    private val challengesData: MutableLiveData<ChallengeDataState>
        get() {
            Log.d(TAG, "getChallengesData()")
            return lessonDataRepository.getChallenges()
        }

    /**
     * The array is forwarded as-is, and only its size is logged.
     */
    fun joinChallenges(uuidList: Array<String>) {
        Log.d(TAG, "joinChallenges, uuid size: " + uuidList.size)
        return lessonDataRepository.joinChallenges(uuidList)
    }

    fun setLessonsRead(uuidList: Array<String>) {
        Log.d(TAG, "setLessonsRead, uuid size: " + uuidList.size)
        return lessonDataRepository.setLessonRead(uuidList)
    }

    fun getChallengeSummary(challengeUuid: String) {
        Log.d(TAG, "get challenge summary, uuid: $challengeUuid")
        lessonDataRepository.getChallengeSummary(challengeUuid)
    }

    /**
     * Null when the profile content, its profile or its mugshot is null.
     */
    val userMugshot: String?
        get() = userRepository.getUserProfileContent()?.profile?.mugshot
}
