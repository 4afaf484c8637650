/*
 * Keeps the user's session count, day streak, listened seconds and streak freezes in
 * UserAchievementActivity, with add helpers layered on the plain column updates.
 */
package com.app.features.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.app.features.useCase.UserAchievementActivity

@Dao
interface UserAchievementActivityDao {

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun addUserAchievementActivity(userAchievementActivity: UserAchievementActivity)

  @Query("SELECT * FROM UserAchievementActivity")
  fun getUserAchievementActivity(): LiveData<UserAchievementActivity>

  /**
   * No WHERE clause, so this and the other UPDATE queries change every row in the table.
   */
  @Query("UPDATE UserAchievementActivity SET sessions = :sessionsNumber")
  fun updateSessions(sessionsNumber: Int)

  @Query("UPDATE UserAchievementActivity SET dayStreak = :dayStreak")
  fun updateDayStreak(dayStreak: Int)

  @Query("UPDATE UserAchievementActivity SET seconds = :seconds")
  fun updateSeconds(seconds: Int)

  @Query("UPDATE UserAchievementActivity SET numStreakFreeze = :num")
  fun updateFreezeStreakNum(num: Int)

  @Delete
  fun removeUserAchievementActivity(userAchievementActivity: UserAchievementActivity)

  @Query("SELECT seconds FROM UserAchievementActivity")
  fun getSeconds(): Int

  @Query("SELECT sessions FROM UserAchievementActivity")
  fun getSessions(): Int


  /**
   * Reads the stored total and writes back the sum as two separate queries; with 120 stored,
   * addSeconds(30) leaves 150.
   */
  fun addSeconds(seconds: Int){
    val newSeconds = getSeconds() + seconds
    updateSeconds(newSeconds)
  }

  /**
   * Same read-then-write as addSeconds, applied to the sessions column.
   */
  fun addSession(session: Int){
      val newSession = getSessions() + session
      updateSessions(newSession)
  }
}
