/*
 * Loads lessons and challenges from the Morpheus SDK, reconciles them with the local database and
 * publishes the outcome as state objects in MutableLiveData fields. Server paging runs as RxJava 1
 * chains that start from a single seed item and repeat through repeatWhen, driven by a shared
 * Ref.IntRef page counter. Each paging chain is wrapped in an RxJava 2 observable that delivers
 * the collected list, and prepareChallengeData and prepareLessonData bridge that back to RxJava 1
 * for the public loaders. Public methods subscribe on the io scheduler and post SUCCESS,
 * NO_INTERNET (for UnknownHostException) or FAILED states from background threads, so callers
 * observe LiveData instead of reading a return value. The validate methods compare server lists
 * with stored lists to decide what counts as new, and clearAllState resets five of the six state
 * holders to DO_NOTHING.
 */
package com.bribeno.morpheusmobile.data.repository

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.data.converter.convertMorpheusChallengeResultsToChallengeResults
import com.bribeno.morpheusmobile.data.localstorage.MorpheusDbHelper
import com.bribeno.morpheusmobile.data.models.challenge.Challenge
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeDataState
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeState
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummary
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummaryDataState
import com.bribeno.morpheusmobile.data.models.challenge.ChallengeSummaryState
import com.bribeno.morpheusmobile.data.models.learning.LearningDataState
import com.bribeno.morpheusmobile.data.models.learning.LearningNewStatus
import com.bribeno.morpheusmobile.data.models.learning.LearningState
import com.bribeno.morpheusmobile.data.models.lesson.Lesson
import com.bribeno.morpheusmobile.data.models.lesson.LessonDataState
import com.bribeno.morpheusmobile.data.models.lesson.LessonState
import com.bribeno.morpheusmobile.data.preferences.UserId
import com.bribeno.morpheusmobile.util.learning.hasLessonFutureDate
import com.bribeno.morpheusmobile.util.learning.isLessonAvailable
import com.bribeno.morpheusmobile.util.learning.isLessonRead
import com.bribeno.morpheussdk.MorpheusSDK
import com.bribeno.morpheussdk.data.responses.MorpheusChallengePointResponse
import com.bribeno.morpheussdk.data.responses.MorpheusChallengeResponse
import com.bribeno.morpheussdk.data.responses.MorpheusChallengeResultResponse
import com.bribeno.morpheussdk.data.responses.MorpheusLessonResponse
import com.bribeno.morpheussdk.data.responses.MorpheusResponse
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import java.net.UnknownHostException
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import retrofit2.Response
import rx.Observable
import rx.Subscriber

/**
 * Built by constructor injection; morpheusDbHelper is passed to DataRepository and read back
 * through it by every database method below.
 */
class LessonDataRepository  @Inject constructor(
    morpheusDbHelper: MorpheusDbHelper,
    val userId: UserId
) : DataRepository(morpheusDbHelper) {

    /**
     * Each holder is a single instance per repository, so repeated calls post into the same
     * LiveData and a later result replaces the earlier state instead of creating a new holder.
     */
    private val listOfLesson = MutableLiveData<LessonDataState>()
    val listOfChallenge = MutableLiveData<ChallengeDataState>()
    private val listOfLearning = MutableLiveData<LearningDataState>()
    val challengeSummary = MutableLiveData<ChallengeSummaryDataState>()
    val joinChallengesState = MutableLiveData<ChallengeDataState>()
    val lessonReadState = MutableLiveData<LessonDataState>()

    internal fun getAllLesson(page: Int): Observable<Response<MorpheusLessonResponse>> {
        // Requests one page of lessons with a page size of 128; the paging chain decides from the
        // response whether another page is fetched.
        return MorpheusSDK.getInstance().getMorpheusLessons(page, 128)
    }

    internal fun getAllChallenges(page: Int): Observable<Response<MorpheusChallengeResponse>> {
        // Same page size of 128 as the lesson request, used by the challenge paging chain.
        return MorpheusSDK.getInstance().getMorpheusChallenges(page, 128)
    }

    private fun joinChallengesSDK(uuids: Array<String>): Observable<Response<MorpheusResponse>> {
        return MorpheusSDK.getInstance().joinChallenges(uuids)
    }

    private fun setLessonsReadSDK(uuids: Array<String>): Observable<Response<MorpheusResponse>> {
        return MorpheusSDK.getInstance().setReadLessons(uuids)
    }

    private fun getChallengeResult(challengeUuid: String, page: Int): Observable<Response<MorpheusChallengeResultResponse>> {
        // Challenge results are paged with a size of 1024, driven by the page counter in
        // getChallengeSummary.
        return MorpheusSDK.getInstance().getChallengeResult(challengeUuid, page, 1024)
    }

    private fun getChallengePoint(challengeUuid: String): Observable<Response<MorpheusChallengePointResponse>> {
        return MorpheusSDK.getInstance().getChallengePoint(challengeUuid)
    }

    internal fun getLessonFromDb(): Observable<List<Lesson>> {
        return morpheusDbHelper.getLessons()
    }

    private fun storeLessonInDb(lessonList: List<Lesson>): Observable<Boolean> {
        return morpheusDbHelper.storeLessonsStatus(lessonList)
    }

    private fun deleteLessonFromDb(): Observable<Boolean> {
        // Empties the whole table named lesson_status, not just one challenge's rows.
        return morpheusDbHelper.deleteData("lesson_status")
    }

    /**
     * Removes only the stored lesson rows tied to the given challenge uuid.
     */
    internal fun deleteLessonFromDbByChallengeUuid(uuid: String): Observable<Boolean> {
        return morpheusDbHelper.deleteLessonDataByChallengeUuid(uuid)
    }

    internal fun getChallengeFromDb(): Observable<List<Challenge>> {
        return morpheusDbHelper.getChallenges()
    }

    private fun storeChallengeInDb(challengeList: List<Challenge>): Observable<Boolean> {
        return morpheusDbHelper.storeChallenges(challengeList)
    }

    private fun deleteChallengeFromDb(): Observable<Boolean> {
        // Empties the table named challenge; getChallenges calls this after reading the old rows
        // and before storing the new list.
        return morpheusDbHelper.deleteData("challenge")
    }

    internal fun prepareChallengeData(): Observable<List<Challenge>> {
        // Bridges the RxJava 2 paging observable into an RxJava 1 Observable, forwarding its list
        // and its error to the RxJava 1 subscriber through the forwarder helpers.
        return Observable.create { subscriber ->
            getPaginatedChallenge()
                .subscribeOn(Schedulers.io())
                .subscribe(challengeDataOnNext(subscriber), challengeDataOnError(subscriber))
        }
    }

    private fun getPaginatedChallenge(): io.reactivex.Observable<List<Challenge>> {
        // The seed just(true) emits one item, and repeatWhen resubscribes to the whole upstream,
        // so each repetition runs the fetch step again with the current page.element. The fetch,
        // collect, repeat and done steps all receive the same page ref and list, which is how the
        // page number and the gathered challenges carry over between repetitions.
        return io.reactivex.Observable.create { emitter ->
            Log.d(TAG, "getPaginatedChallenges()")
            // Shared page counter, updated by the paging steps
            val page = Ref.IntRef()
            // Paging starts at page 1 and is advanced only by the collect step that shares this
            // ref.
            page.element = 1
            // Accumulates challenges across all pages; the done step receives this same instance
            // and emits it to the RxJava 2 emitter.
            val challenges: MutableList<Challenge> = ArrayList()
            val subscription = Observable.just(true)
                .onBackpressureBuffer(1000)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onBackpressureBuffer(1000)
                .flatMap(paginatedChallengeFetch(this, page))
                .flatMap(paginatedChallengeCollect(challenges, page, this))
                .repeatWhen(paginatedChallengeRepeat(page))
                .subscribe(
                    paginatedChallengeDone(emitter, challenges), {
                        // Both branches report the error to the RxJava 2 emitter in the same way;
                        // the UnknownHostException type is kept, so callers can still tell a
                        // missing network apart from other failures.
                        Log.e(TAG, "Error when downloading HR data: ${it?.message}")
                        if (it is UnknownHostException) {
                            it.printStackTrace()
                            emitter.onError(it)
                            emitter.onComplete()
                        } else {
                            it?.printStackTrace()
                            emitter.onError(it)
                            emitter.onComplete()
                        }
                    }
                )
            // Disposing the RxJava 2 observable unsubscribes the inner RxJava 1 chain, which stops
            // any further page requests.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    internal fun prepareLessonData(): Observable<List<Lesson>> {
        // Lesson counterpart of prepareChallengeData: subscribes to the RxJava 2 lesson pager on
        // the io scheduler and forwards its list or its error to the RxJava 1 subscriber.
        return Observable.create { subscriber ->
            getPaginatedLesson()
                .subscribeOn(Schedulers.io())
                .subscribe(lessonDataOnNext(subscriber), lessonDataOnError(subscriber))
        }
    }

    private fun getPaginatedLesson(): io.reactivex.Observable<List<Lesson>> {
        // Same seed, repeat and shared-state pattern as getPaginatedChallenge, using the lesson
        // fetch, collect, repeat and done helpers.
        return io.reactivex.Observable.create { emitter ->
            Log.d(TAG, "getPaginatedLesson()")
            // Shared page counter, updated by the paging steps
            val page = Ref.IntRef()
            // Starts at page 1; the ref is local to each call, so two concurrent loads keep
            // separate counters and separate lists.
            page.element = 1
            // Collects lessons from every page; the done helper emits this list once paging ends.
            val lessons: MutableList<Lesson> = ArrayList()
            val subscription = Observable.just(true)
                .onBackpressureBuffer(1000)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onBackpressureBuffer(1000)
                .flatMap(paginatedLessonFetch(this, page))
                .flatMap(paginatedLessonCollect(lessons, page, this))
                .repeatWhen(paginatedLessonRepeat(page))
                .subscribe(
                    paginatedLessonDone(emitter, lessons), {
                        Log.e(TAG, "Error when downloading HR data: ${it?.message}")
                        if (it is UnknownHostException) {
                            it.printStackTrace()
                            emitter.onError(it)
                            emitter.onComplete()
                        } else {
                            it?.printStackTrace()
                            emitter.onError(it)
                            emitter.onComplete()
                        }
                    }
                )
            // Ties disposal of the returned observable to unsubscribing the RxJava 1 paging chain.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * Returns listOfChallenge at once; its value arrives later through postValue when the server,
     * read, delete and store steps finish, or an error state is posted instead.
     */
    fun getChallenges(): MutableLiveData<ChallengeDataState> {
        Log.d(TAG, "get challenge")
        // Captured by the lambdas below: the first step replaces it with the server list, and the
        // later steps and the success handler read that same list.
        var challengeList = listOf<Challenge>()
        prepareChallengeData()
            .onBackpressureBuffer(1000)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .flatMap { list ->
                Log.d(TAG, "Loading challenge from server, size: ${list.size}")
                // Saves the server list before reading the database, because the next step needs
                // both lists at the same time.
                challengeList = list
                Log.d(TAG, "Loading challenge from db")
                getChallengeFromDb()
            }.flatMap { dbList ->
                Log.d(TAG, "Loading challenge from db, size: ${dbList.size}")
                // A server challenge is new when no stored challenge shares its uuid. With server
                // [A, B] and stored [A], A gets isNew false and B gets isNew true. An empty stored
                // table marks every server challenge as new.
                challengeList.forEach { serverChallenge ->
                    var isNew = true
                    dbList.forEach { dbChallenge ->
                        if (serverChallenge.uuid == dbChallenge.uuid) {
                            isNew = false
                        }
                    }
                    // Sets the flag on the server objects themselves, so the list that is stored
                    // and posted carries it.
                    serverChallenge.isNew = isNew
                }
                Log.d(TAG, "Deleting challenge from Challenge db")
                // Deletion must follow the comparison; clearing first would make every challenge
                // look new. The store step then replaces the table, so the next call compares
                // against this server list.
                deleteChallengeFromDb()
            }.flatMap { boolean ->
                Log.d(TAG, "Deleting challenge, result: $boolean")
                Log.d(TAG, "Storing challenge in db")
                // The delete result is only logged; storing proceeds whether it returned true or
                // false.
                storeChallengeInDb(challengeList)
            }.subscribe({ result ->
                Log.d(TAG, "Storing challenge in db, result: $result")
                // postValue is used because this runs on an io thread; the posted list is the
                // server list with isNew set, not the rows read back from the database.
                listOfChallenge.postValue(
                    ChallengeDataState(
                        ChallengeState.CHALLENGE_LOAD_SUCCESS,
                        response = challengeList
                    )
                )
            }, {
                Log.d(TAG, "Getting challenge error: ${it.message} ")
                // An UnknownHostException becomes CHALLENGE_NO_INTERNET with no message; any other
                // failure, including a failed database step, becomes CHALLENGE_LOAD_FAILED
                // carrying the exception message.
                when(it) {
                    is UnknownHostException -> {
                        listOfChallenge.postValue(
                            ChallengeDataState(
                                ChallengeState.CHALLENGE_NO_INTERNET
                            )
                        )
                    }
                    else -> {
                        listOfChallenge.postValue(
                            ChallengeDataState(
                                ChallengeState.CHALLENGE_LOAD_FAILED,
                                message = it.message
                            )
                        )
                    }
                }
                it.printStackTrace()
            })
        // The same LiveData is returned on every call, so observers should expect a state from an
        // earlier call until the new one is posted.
        return listOfChallenge
    }

    /**
     * Unlike getChallenges, the lesson list is not compared with or written to the database here;
     * the server list is posted directly.
     */
    fun getLessons(): MutableLiveData<LessonDataState> {
        Log.d(TAG, "get lessons")
        prepareLessonData()
            .onBackpressureBuffer(1000)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .subscribe({ list ->
                listOfLesson.postValue(
                    LessonDataState(LessonState.LESSON_LOAD_SUCCESS, response = list)
                )
            }, {
                Log.d(TAG, "Getting challenge error: ${it.message}")
                // Maps UnknownHostException to LESSON_NO_INTERNET and every other error to
                // LESSON_LOAD_FAILED with the message.
                when(it) {
                    is UnknownHostException -> {
                        listOfLesson.postValue(
                            LessonDataState(
                                LessonState.LESSON_NO_INTERNET
                            )
                        )
                    }
                    else -> {
                        listOfLesson.postValue(
                            LessonDataState(
                                LessonState.LESSON_LOAD_FAILED,
                                message = it.message
                            )
                        )
                    }
                }
                it.printStackTrace()
            })
        return listOfLesson
    }

    /**
     * Sends the uuids in one request; the result is reported only through joinChallengesState, not
     * through a return value.
     */
    fun joinChallenges(uuidList: Array<String>) {
        Log.d(TAG, "join challenge")
        joinChallengesSDK(uuidList)
            .onBackpressureBuffer(1000)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .subscribe({
                Log.d(TAG, "Join challenges response: ${it.isSuccessful}")
                // isSuccessful is Retrofit's check for an HTTP 2xx status, so a delivered but
                // rejected request posts CHALLENGE_JOIN_FAILED, the same state as a thrown error
                // other than UnknownHostException.
                if (it.isSuccessful) {
                    joinChallengesState.postValue(ChallengeDataState(ChallengeState.CHALLENGE_JOIN_SUCCESS))
                } else {
                    joinChallengesState.postValue(ChallengeDataState(ChallengeState.CHALLENGE_JOIN_FAILED))
                }
            }, {
                Log.d(TAG, "Joining challenges error: ${it.message}")
                when(it) {
                    is UnknownHostException -> {
                        joinChallengesState.postValue(
                            ChallengeDataState(
                                ChallengeState.CHALLENGE_NO_INTERNET
                            )
                        )
                    }
                    else -> {
                        joinChallengesState.postValue(
                            ChallengeDataState(
                                ChallengeState.CHALLENGE_JOIN_FAILED
                            )
                        )
                    }
                }
                it.printStackTrace()
            })
    }

    /**
     * Marks the given lessons as read in one request and reports only through lessonReadState.
     */
    fun setLessonRead(uuidList: Array<String>) {
        Log.d(TAG, "set lessons read")
        setLessonsReadSDK(uuidList)
            .onBackpressureBuffer(1000)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .subscribe({
                Log.d(TAG, "Set lesson read response: ${it.isSuccessful}")
                // A non-2xx response posts LESSON_READ_FAILED; no local lesson rows are changed in
                // either case.
                if (it.isSuccessful) {
                    lessonReadState.postValue(LessonDataState(LessonState.LESSON_READ_SUCCESS))
                } else {
                    lessonReadState.postValue(LessonDataState(LessonState.LESSON_READ_FAILED))
                }
            }, {
                Log.d(TAG, "Set lesson read error: ${it.message}")
                when(it) {
                    is UnknownHostException -> {
                        lessonReadState.postValue(
                            LessonDataState(
                                LessonState.LESSON_NO_INTERNET
                            )
                        )
                    }
                    else -> {
                        lessonReadState.postValue(
                            LessonDataState(
                                LessonState.LESSON_READ_FAILED
                            )
                        )
                    }
                }
                it.printStackTrace()
            })
    }

    fun getChallengeSummary(challengeUuid: String): MutableLiveData<ChallengeSummaryDataState> {
        Log.d(TAG, "Get challenge summary chain")
        // This local value shadows the challengeSummary field, which is why the LiveData is
        // reached through this.challengeSummary below. A fresh summary is built on each call, and
        // the chain steps fill it.
        var challengeSummary = ChallengeSummary()
        // Shared page counter for the result paging; 0 means no more pages
        val page = Ref.IntRef()
        page.element = 1
        Observable.just(true).onBackpressureBuffer(1000)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .onBackpressureBuffer(1000)
            .flatMap {
                // Runs once for each repetition of the seed, reading the page number as it stands
                // at that moment.
                getChallengeResult(
                    challengeUuid,
                    page.element
                )
            }
            .flatMap { response ->
                if (response.isSuccessful) {
                    // A successful response with no body makes the !! below throw, which ends the
                    // chain in the error branch as CHALLENGE_SUMMARY_LOAD_FAILED.
                    Log.d(TAG, "Getting challenge result response: ${response.isSuccessful}, code: ${response.code()}")
                    // Results from every page are appended to the same summary, so with two pages
                    // of 1024 and 10 results the list ends with 1034 entries.
                    challengeSummary.challengeResult.addAll(
                        convertMorpheusChallengeResultsToChallengeResults(
                            response.body()!!.results
                        )
                    )
                    // A non-null next means another page exists. For example, page 1 with next set
                    // moves the counter to 2, and page 2 with next null sets it to 0, which the
                    // repeat helper receives to end the paging.
                    if (response.body()?.next != null) {
                        page.element++
                    } else {
                        page.element = 0
                    }
                    Observable.just(page.element)
                } else {
                    // A non-successful response adds nothing to the summary, ends the paging and
                    // emits -1 rather than a page number, so it stays distinct from the 0 that
                    // marks the last page.
                    page.element = -1
                    Observable.just(-1)
                }
            }
            .repeatWhen(challengeSummaryRepeat(page))
            .takeLast(1)
            .flatMap {
                // takeLast(1) lets only the final emitted page value through, so the challenge
                // points are requested once, after all result pages, whatever that value is (0 or
                // -1).
                Log.d(TAG, "Getting challenge points page: $it")
                getChallengePoint(
                    challengeUuid
                )
            }.flatMap(challengeSummaryPoints(challengeSummary, this))
            .flatMap(challengeSummaryLessons(challengeSummary, this, challengeUuid))
            .flatMap(challengeSummaryNewFlags(challengeSummary, this, challengeUuid))
            .flatMap {
                // Only lessons that are available and not dated in the future are stored; the
                // summary itself keeps the unfiltered challengeLesson list that earlier steps
                // built.
                var currentDateFiltered = challengeSummary.challengeLesson.filter {
                    isLessonAvailable(it) && !hasLessonFutureDate(it)
                }

                // Writes the filtered lessons without clearing old rows first in this chain; the
                // store result is not inspected, and success is posted once it emits.
                storeLessonInDb(
                    currentDateFiltered
                )
            }.subscribe({
                // Posts to the LiveData field, not the local summary, and sends the summary object
                // that the chain filled.
                this.challengeSummary.postValue(
                    ChallengeSummaryDataState(
                        ChallengeSummaryState.CHALLENGE_SUMMARY_LOAD_SUCCESS,
                        response = challengeSummary
                    )
                )
            }, {
                Log.d(TAG, "Getting challenge point/result error: ${it.message}")
                // Unlike the lesson and challenge loaders, the NO_INTERNET state here also carries
                // the exception message.
                when(it) {
                    is UnknownHostException -> {
                        this.challengeSummary.postValue(
                            ChallengeSummaryDataState(
                                ChallengeSummaryState.CHALLENGE_SUMMARY_NO_INTERNET,
                                message = it.message
                            )
                        )
                    }
                    else -> {
                        this.challengeSummary.postValue(
                            ChallengeSummaryDataState(
                                ChallengeSummaryState.CHALLENGE_SUMMARY_LOAD_FAILED,
                                message = it.message
                            )
                        )
                    }
                }
                it.printStackTrace()
            })
        return this.challengeSummary
    }

    fun checkNewLearning(): io.reactivex.Observable<LearningNewStatus> {
        // Builds an RxJava 2 observable whose result is produced by the learningDone helper, which
        // receives every shared list, both flag refs and the emitter.
        return io.reactivex.Observable.create { emitter ->
            val lessonList: MutableList<Lesson> = ArrayList()
            // Each list is filled by one chain step (server lessons, stored lessons, server
            // challenges) and read later by the final step, so the order of the flatMaps decides
            // when each one is ready.
            val dbLessonList: MutableList<Lesson> = ArrayList()
            val serverChallengeList: MutableList<Challenge> = ArrayList()
            // Flags shared with the chain steps
            val challengeChanged = Ref.BooleanRef()
            // BooleanRef lets the final step set these flags from inside the chain while they stay
            // local to this call.
            val lessonChanged = Ref.BooleanRef()

            // Starts from the paged lesson download, so a network failure there ends the chain
            // before any database read.
            val subscription = prepareLessonData()
                .onBackpressureBuffer(1000)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .onBackpressureBuffer(1000)
                .flatMap(learningServerLessons(this, lessonList))
                .flatMap(learningDbLessons(this, dbLessonList))
                .flatMap(learningServerChallenges(this, serverChallengeList))
                .subscribe(
                    learningDone(
                        this,
                        challengeChanged,
                        serverChallengeList,
                        lessonChanged,
                        lessonList,
                        dbLessonList,
                        emitter
                    ), {
                        Log.e(TAG, "Error when downloading lesson: ${it?.message}")
                        if (it is UnknownHostException) {
                            it.printStackTrace()
                            emitter.onError(it)
                            emitter.onComplete()
                        } else {
                            it?.printStackTrace()
                            emitter.onError(it)
                            emitter.onComplete()
                        }

                    }
                )
            // Disposing the returned observable unsubscribes the RxJava 1 chain that is still
            // running.
            emitter.setCancellable { subscription.unsubscribe() }
        }
    }

    /**
     * Returns true on the first lesson with no challenge that is unread, available, not
     * future-dated and missing from the stored list. For example, a server lesson L1 with an empty
     * challenge and a stored list without L1 gives true, while a stored L1 gives false. An empty
     * server list returns false at once.
     */
    private fun validateAloneLessonNewStatus(lessonList: List<Lesson>, lessonWithNewDbList: List<Lesson>): Boolean {
        if (lessonList.isNotEmpty()) {
            lessonList.filterNot {
                // The double negation keeps lessons whose challenge is null or empty, so lessons
                // attached to a challenge are skipped.
                !it.challenge.isNullOrEmpty()
            }.forEach { filteredLessonItem ->
                if (!isLessonRead(filteredLessonItem)
                    && isLessonAvailable(filteredLessonItem)
                    && !hasLessonFutureDate(filteredLessonItem)) {
                    var isExists = false
                    // Only stored lessons with a null or empty challenge are matched here.
                    lessonWithNewDbList.filter {
                        it.challenge.isNullOrEmpty()
                    }.forEach {
                        if (filteredLessonItem.uuid == it.uuid) {
                            isExists = true
                        }
                    }
                    if (!isExists) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Applies the same rule as validateAloneLessonNewStatus but only to lessons with a non-null
     * challenge, returning true on the first unmatched unread, available, current lesson.
     */
    internal fun validateLessonNewStatus(lessonList: List<Lesson>, lessonWithNewDbList: List<Lesson>): Boolean {
        if (lessonList.isNotEmpty()) {
            lessonList.filter {
                // A lesson whose challenge is an empty string passes this null check, so it is
                // counted here as well as in the standalone check.
                it.challenge != null
            }.forEach { filteredLessonItem ->
                if (!isLessonRead(filteredLessonItem)
                    && isLessonAvailable(filteredLessonItem)
                    && !hasLessonFutureDate(filteredLessonItem)) {
                    var isExists = false
                    // Stored lessons are matched by uuid only among entries with a non-null
                    // challenge; a stored copy with a null challenge does not count as existing.
                    lessonWithNewDbList.filter {
                        it.challenge != null
                    }.forEach {
                        if (filteredLessonItem.uuid == it.uuid) {
                            isExists = true
                        }
                    }
                    if (!isExists) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * True as soon as one challenge that is not joined has a uuid absent from the stored list.
     * With server [A (not joined), B (joined)] and stored [B], A makes it return true; joined
     * challenges are never counted as new.
     */
    internal fun validateChallengeNewStatus(challengeList: List<Challenge>, challengeWithNewDbList: List<Challenge>): Boolean {
        if (challengeList.isNotEmpty()) {
            challengeList.forEach { filteredLearningItem ->
                if (!filteredLearningItem.joined) {
                    var isExists = false
                    challengeWithNewDbList.forEach {
                        if (filteredLearningItem.uuid == it.uuid) {
                            isExists = true
                        }
                    }
                    if (!isExists) {
                        return true
                    }
                }
            }
        }
        return false
    }

    // The steps of the paging, summary and learning chains above; each one's body is its helper class.
    private fun challengeDataOnNext(subscriber: Subscriber<in List<Challenge>>) = ChallengeDataForwarder(subscriber)::invoke
    private fun challengeDataOnError(subscriber: Subscriber<in List<Challenge>>) = ChallengeErrorForwarder(subscriber)::invoke
    private fun paginatedChallengeFetch(repository: LessonDataRepository, page: Ref.IntRef) = PaginatedChallengeFetcher(repository, page)::invoke
    private fun paginatedChallengeCollect(challenges: MutableList<Challenge>, page: Ref.IntRef, repository: LessonDataRepository) =
        PaginatedChallengeResponseHandler(challenges, page, repository)::invoke
    private fun paginatedChallengeRepeat(page: Ref.IntRef) = PaginatedChallengeTransform(page)::invoke
    private fun paginatedChallengeDone(emitter: ObservableEmitter<List<Challenge>>, challenges: List<Challenge>) = PaginatedChallengeEmitter(emitter, challenges)::invoke
    private fun lessonDataOnNext(subscriber: Subscriber<in List<Lesson>>) = LessonDataForwarder(subscriber)::invoke
    private fun lessonDataOnError(subscriber: Subscriber<in List<Lesson>>) = LessonErrorForwarder(subscriber)::invoke
    private fun paginatedLessonFetch(repository: LessonDataRepository, page: Ref.IntRef) = PaginatedLessonFetcher(repository, page)::invoke
    private fun paginatedLessonCollect(lessons: MutableList<Lesson>, page: Ref.IntRef, repository: LessonDataRepository) =
        PaginatedLessonFetchHandler(lessons, page, repository)::invoke
    private fun paginatedLessonRepeat(page: Ref.IntRef) = PageTakeWhileMapper(page)::invoke
    private fun paginatedLessonDone(emitter: ObservableEmitter<List<Lesson>>, lessons: List<Lesson>) = LessonPageResultHandler(emitter, lessons)::invoke
    private fun challengeSummaryRepeat(page: Ref.IntRef) = ChallengeSummaryPageTransform(page)::invoke
    private fun challengeSummaryPoints(summary: ChallengeSummary, repository: LessonDataRepository) = ChallengeSummaryPointsHandler(summary, repository)::invoke
    private fun challengeSummaryLessons(summary: ChallengeSummary, repository: LessonDataRepository, challengeUuid: String) =
        ChallengeSummaryLessonFilter(summary, repository, challengeUuid)::invoke
    private fun challengeSummaryNewFlags(summary: ChallengeSummary, repository: LessonDataRepository, challengeUuid: String) =
        ChallengeSummaryNewFlagUpdater(summary, repository, challengeUuid)::invoke
    private fun learningServerLessons(repository: LessonDataRepository, lessons: MutableList<Lesson>) = ServerLessonsHandler(repository, lessons)::invoke
    private fun learningDbLessons(repository: LessonDataRepository, dbLessons: MutableList<Lesson>) = DbLessonsHandler(repository, dbLessons)::invoke
    private fun learningServerChallenges(repository: LessonDataRepository, challenges: MutableList<Challenge>) = ServerChallengesHandler(repository, challenges)::invoke
    private fun learningDone(repository: LessonDataRepository, isNewChallenge: Ref.BooleanRef, challenges: MutableList<Challenge>, isNewLesson: Ref.BooleanRef,
                             lessons: MutableList<Lesson>, dbLessons: MutableList<Lesson>, emitter: ObservableEmitter<LearningNewStatus>) =
        DbChallengesHandler(repository, isNewChallenge, challenges, isNewLesson, lessons, dbLessons, emitter)::invoke

    fun clearAllState() {
        Log.d(TAG, "Clear all state")
        // Uses setValue rather than postValue, so LiveData requires this to run on the main
        // thread. listOfLesson is not reset here, so its last posted state remains.
        lessonReadState.value = LessonDataState(LessonState.LESSON_DO_NOTHING)
        listOfChallenge.value = ChallengeDataState(ChallengeState.CHALLENGE_DO_NOTHING)
        joinChallengesState.value = ChallengeDataState(ChallengeState.CHALLENGE_DO_NOTHING)
        listOfLearning.value = LearningDataState(LearningState.LEARNING_DO_NOTHING)
        challengeSummary.value = ChallengeSummaryDataState(ChallengeSummaryState.CHALLENGE_SUMMARY_DO_NOTHING)
    }
}
