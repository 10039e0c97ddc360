package com.bribeno.morpheusmobile.ui.viewmodels.navigation

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bribeno.morpheusmobile.data.models.Recovery
import com.bribeno.morpheusmobile.data.screens.Track
import com.bribeno.morpheusmobile.util.TimeUtils
import com.bribeno.morpheussdk.data.models.morpheus.MorpheusRecovery
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.TimeZone

class TrackViewModel(application: Application) : AndroidViewModel(application) {

	companion object {
		val TAG = ""
	}

	private val recoveryChartComparator =
		compareBy<Pair<Long, Float>> { chartData -> chartData.first }

	private val hrvChartComparator =
		compareBy<Pair<Long, Float>> { chartData -> chartData.first }

	private val hrvAvgChartComparator =
		compareBy<Pair<Long, Float>> { chartData -> chartData.first }

	private val recoverySelectorOne: (Recovery) -> Comparable<*> = { recovery -> recovery.date }

	private val recoverySelectorTwo: (Recovery) -> Comparable<*> = { recovery -> recovery.hr }

	private val recoveryNotesSelectorOne: (Recovery) -> Comparable<*> = { recovery -> recovery.date }

	private val recoveryNotesSelectorTwo: (Recovery) -> Comparable<*> = { recovery -> recovery.hr }

	private val _recoveryNotesListData = MutableLiveData<List<MorpheusRecovery>>()

	private val _hrvChartData = MutableLiveData<List<Pair<Long, Float>>>()
	private val _hrvAvgChartData = MutableLiveData<List<Pair<Long, Float>>>()
	private val _recoveryChartData = MutableLiveData<List<Pair<Long, Float>>>()

	var isRecoveryLoading: Boolean = false
	var isHrLoading: Boolean = false
	var isActivityLoading: Boolean = false
	var isRecoveryNotesLoading: Boolean = false

	private var nextLastActivityDate: Long = 0
	private var nextFirstActivityDate: Long = 0
	private var nextLastRecoveryData: Long = 0
	private var nextLastRecoveryNotesDate: Long = 0
	private var tempLastRecoveryNotesDate: Long = 0
	private var nextFirstRecoveryNotesDate: Long = 0
	private var tempLastRecoveryData: Long = 0
	private var nextFirstRecoveryData: Long = 0
	private var nextFirstHrData: Long = 0
	private var nextLastHrData: Long = 0
	private var tempLastHrData: Long = 0

	private val compositeDisposable = CompositeDisposable()

	fun loadNextActivityData() {
		// The flag drops calls made while a request is running; both callbacks clear it, so a
		// failed load can be retried.
		if (!isActivityLoading) {
			isActivityLoading = true
			val fromDate = Date(nextFirstActivityDate)
			val toDate = Date(nextLastActivityDate)
			Log.d(TAG, "Start loading next activities for chart. from $fromDate to $toDate")
			val observable = getUploadDataUseCase()
				.getNextActivityData(fromDate, toDate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
			val disposable = observable.subscribe({ result ->
				Log.d(TAG, "Success with ${result.activities!!.size} result")
				prepareNextActivityData(result)
				isActivityLoading = false
			}, { error ->
				error.printStackTrace()
				Log.d(TAG, "ERROR")
				isActivityLoading = false
			})

			compositeDisposable.add(disposable)
		}

	}

	/**
	 * Works the paging window for loadNextRecoveryData; it only sets the bounds and does not start
	 * a load.
	 */
	fun setNextRecoveryDate(lastRecoveryDate: Long) {
		Log.d(TAG, "Recovery local date ${Date(lastRecoveryDate)}")
		if (tempLastRecoveryData == lastRecoveryDate) {
			Log.d(TAG, "Recovery lastRecoveryDate is the same")
			// 2678400000 ms is 31 days (31 × 24 × 3,600,000), so passing the same date again moves
			// both bounds one whole window further back.
			nextLastRecoveryData -= 2678400000
			nextFirstRecoveryData -= 2678400000
		} else {
			Log.d(TAG, "Recovery lastRecoveryDate is different")
			// A new date resets the window to end one day before it; the Int product 86,400,000
			// fits without overflow.
			nextLastRecoveryData = lastRecoveryDate - 24*3600000
			// The L is needed, since 31 days in ms is 2,678,400,000, past Int's maximum of
			// 2,147,483,647. For a date D the window runs from D−31d to D−1d.
			nextFirstRecoveryData = lastRecoveryDate - 24L*3600000*31
		}

		Log.d(TAG, "Recovery from ${Date(nextFirstRecoveryData)}")
		Log.d(TAG, "Recovery to ${Date(nextLastRecoveryData)}")
		tempLastRecoveryData = lastRecoveryDate
	}

	fun loadNextRecoveryData() {
		if (!isRecoveryLoading) {
			isRecoveryLoading = true
			val fromDate = Date(nextFirstRecoveryData)
			val toDate = Date(nextLastRecoveryData)
			Log.d(TAG, "Start loading next recovery for chart. from $fromDate to $toDate")
			val observable = getUploadDataUseCase()
				.getNextRecoveryData(fromDate, toDate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
			val disposable = observable.subscribe({ result ->
				Log.d(TAG, "Success with ${result.recoveries!!.size} result")
				prepareNextRecoveryData(result)
				isRecoveryLoading = false
			}, { error ->
				error.printStackTrace()
				Log.d(TAG, "ERROR")
				isRecoveryLoading = false
			})

			compositeDisposable.add(disposable)
		}

	}

	/**
	 * Pages the same way as setNextRecoveryDate, but on the date shifted back by the default
	 * zone's offset.
	 */
	fun setNextRecoveryNotesDate(lastRecoveryNotesDate: Long) {
		Log.d(TAG, "Offset: ${TimeZone.getDefault().getOffset(lastRecoveryNotesDate)}, milisec $lastRecoveryNotesDate")
		Log.d(TAG, "Recovery Notes local date with offset ${Date(lastRecoveryNotesDate)}")
		// The offset is taken at that instant, so daylight saving applies; this shifted value, not
		// the raw argument, is what a repeat call is matched against.
		val rightLastRecoveryDate =  lastRecoveryNotesDate - TimeZone.getDefault().getOffset(lastRecoveryNotesDate)
		Log.d(TAG, "Recovery Notes local date ${Date(rightLastRecoveryDate)}")
		if (tempLastRecoveryNotesDate == rightLastRecoveryDate) {
			Log.d(TAG, "Recovery notes lastRecoveryDate is the same")
			nextLastRecoveryNotesDate -= 2678400000
			nextFirstRecoveryNotesDate -= 2678400000
		} else {
			Log.d(TAG, "Recovery notes lastRecoveryDate is different")
			nextLastRecoveryNotesDate = rightLastRecoveryDate - 24*3600000
			nextFirstRecoveryNotesDate = rightLastRecoveryDate - 24L*3600000*31
		}

		Log.d(TAG, "Recovery notes from ${Date(nextFirstRecoveryNotesDate)}")
		Log.d(TAG, "Recovery notes to ${Date(nextLastRecoveryNotesDate)}")
		tempLastRecoveryNotesDate = rightLastRecoveryDate
	}

	fun loadNextRecoveryNotesData() {
		if (!isRecoveryNotesLoading) {
			isRecoveryNotesLoading = true
			val fromDate = Date(nextFirstRecoveryNotesDate)
			val toDate = Date(nextLastRecoveryNotesDate)
			Log.d(TAG, "Start loading next recovery notes for chart. from $fromDate to $toDate")
			val observable = getUploadDataUseCase()
				.getNextRecoveryData(fromDate, toDate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
			val disposable = observable.subscribe({ result ->
				Log.d(TAG, "Success with ${result.recoveries!!.size} result")
				prepareNextRecoveryNotesData(result)
				isRecoveryNotesLoading = false
			}, { error ->
				error.printStackTrace()
				Log.d(TAG, "ERROR ${error.message}")
				isRecoveryNotesLoading = false
			})

			compositeDisposable.add(disposable)
		}

	}

	fun setNextHrDate(lastHrData: Long) {
		Log.d(TAG, "Hr local date ${Date(lastHrData)}")
		if (lastHrData == tempLastHrData) {
			Log.d(TAG, "Hr lastHrDate is the same")

			nextLastHrData -= 2678400000
			nextFirstHrData -= 2678400000
		} else {
			Log.d(TAG, "Hr lastHrDate is different")
			nextLastHrData = lastHrData - 24*3600000
			nextFirstHrData = lastHrData - 24L*3600000*31
		}


		Log.d(TAG, "Hr from ${Date(nextFirstHrData)}")
		Log.d(TAG, "Hr to ${Date(nextLastHrData)}")
		tempLastHrData = lastHrData
	}

	fun loadNextHrData() {
		if (!isHrLoading) {
			isHrLoading = true
			val fromDate = Date(nextFirstHrData)
			val toDate = Date(nextLastHrData)
			Log.d(TAG, "Start loading next hr for chart. from $fromDate to $toDate")
			val observable = getUploadDataUseCase()
				.getNextHrData(fromDate, toDate)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
			val disposable = observable.subscribe({ result ->
				Log.d(TAG, "Success with ${result.hrvScores!!.size} result")
				prepareNextHrData(result)
				isHrLoading = false
			}, { error ->
				error.printStackTrace()
				Log.d(TAG, "ERROR")
				isHrLoading = false
			})

			compositeDisposable.add(disposable)
		}

	}

	private fun prepareNextRecoveryData(result: Track) {
		Log.d(TAG, "Update chart data")
		// Expects the chart LiveData to already hold a list; a null value throws here.
		val chartRecoveryData = _recoveryChartData.value!!.toMutableList()
		result.recoveries = result.recoveries
			?.filter { recovery -> recovery.percentage >= 0 }
		// Sorting by date then hr before distinctBy keeps, for each date, the entry with the
		// lowest hr.
		result.recoveries = result.recoveries
			?.sortedWith(compareBy(recoverySelectorOne, recoverySelectorTwo))
			?.distinctBy { recovery -> recovery.date }
		// A date that fails to parse is plotted at timestamp 0.
		result.recoveries?.map { recovery ->
			chartRecoveryData.add(
				Pair(
					TimeUtils.getDateFromMainDateFormat(recovery.date)?.time ?: 0L,
					recovery.percentage.toFloat()
				)
			)
		}

		// Merges with points already loaded; distinct only removes identical pairs, so two values
		// at one timestamp both stay.
		_recoveryChartData.value = chartRecoveryData
			.sortedWith(recoveryChartComparator)
			.toMutableList()
			.distinct()
	}

	private fun prepareNextRecoveryNotesData(result: Track) {
		Log.d(TAG, "Update recovery notes list")
		// Zero and negative percentages are left out of the notes.
		result.recoveries = result.recoveries
			?.filter { recovery -> recovery.percentage > 0 }

		result.recoveries = result.recoveries
			?.sortedWith(compareBy(recoveryNotesSelectorOne, recoveryNotesSelectorTwo))
			?.distinctBy { recovery -> recovery.date }

		// Reversing the date-then-hr order puts the latest date first.
		_recoveryNotesListData.value = result.recoveries?.reversed()
	}

	private fun prepareNextHrData(result: Track) {
		Log.d(TAG, "Update chart data")
		// Both HRV series must already hold a list; a null value throws here.
		val chartHrvData = _hrvChartData.value!!.toMutableList()
		val chartHrvAvgData = _hrvAvgChartData.value!!.toMutableList()

		result.hrvScores?.map { hrvScore ->
			val hrvDate = TimeUtils.getDateFromMainDateFormat(hrvScore.date)?.time ?: 0L
			val hrvScoreValue = hrvScore.score
			val hrvAvgValue = hrvScore.average_hr
			// Score and average are filtered on their own, so a day can appear in one series and
			// not the other.
			if (hrvScoreValue > 0) {
				chartHrvData.add(
					Pair(
						hrvDate,
						hrvScoreValue.toFloat()
					)
				)
			}
			if (hrvAvgValue > 0) {
				chartHrvAvgData.add(
					Pair(
						hrvDate,
						hrvAvgValue.toFloat()
					)
				)
			}
		}

		_hrvChartData.value = chartHrvData
			.sortedWith(hrvChartComparator)
			.toMutableList()
			.distinct()

		_hrvAvgChartData.value = chartHrvAvgData
			.sortedWith(hrvAvgChartComparator)
			.toMutableList()
			.distinct()

	}

}
