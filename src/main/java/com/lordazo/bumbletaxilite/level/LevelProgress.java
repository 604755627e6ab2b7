/*
 * Holds one level's saved progress and writes changes through LevelDatabase, opening and closing a
 * connection on each call. Neighbouring levels are found by parsing levelId as an int and adding
 * an offset, so levelId must be numeric. A stars value of -1 marks a locked level, and unlocking
 * sets it to 0.
 */
package com.lordazo.bumbletaxilite.level;

import android.content.Context;

import com.lordazo.bumbletaxilite.database.LevelDatabase;

public final class LevelProgress
{
	public String levelId="";
	public int score;
	public int stars=-1;
	
	public long id=0;
	
	// whether the level after this one is unlocked
	public boolean nextUnlocked=false;
	public boolean locked=true;
	
	public LevelProgress() {
		
	}
	
	public LevelProgress(String workLevelId, int aScore, int aStars, boolean aLocked)
	{
		score=aScore;
		levelId=workLevelId;
		stars=aStars;
		locked=aLocked;
		
		// locked trumps star count
		if(locked)
			stars=-1;
	}
	
	public void unlock(Context appContext)
	{
		LevelDatabase ldb=new LevelDatabase(appContext);
		
		// unlock next level if applicable
		LevelProgress nextLevel=ldb.getLevelByFilename(String.valueOf(Integer.parseInt(levelId)+1));
		
		// The null check means that when no next level is found, nothing is changed.
		if(nextLevel!=null && nextLevel.locked)
		{
			nextLevel.locked=false;
			nextLevel.stars=0;
			
			ldb.updateLevel(nextLevel);
		}
		
		ldb.close();
	}

	public LevelProgress unlockNextLevel(Context appContext)
	{
		LevelDatabase ldb=new LevelDatabase(appContext);
		
		// unlock next level if applicable
		LevelProgress loadedLevel=ldb.getLevelByFilename(String.valueOf(Integer.parseInt(levelId)+1));
		
		if(loadedLevel.locked)
		{
			loadedLevel.locked=false;
			loadedLevel.stars=0;
			
			ldb.updateLevel(loadedLevel);
		}
		
		// With levelId "4", this unlocks level 5 and then checks level 6 to set the returned
		// level's nextUnlocked.
		LevelProgress nextNextLevel=ldb.getLevelByFilename(String.valueOf(Integer.parseInt(levelId)+2));
		
		if(nextNextLevel!=null && nextNextLevel.locked==false)
			loadedLevel.nextUnlocked=true;
		else
			loadedLevel.nextUnlocked=false;
		
		ldb.close();
		
		return loadedLevel;
	}
	
	// save results, keeping the higher score and star count
	public void saveResult(int newScore, int oneStar, int twoStars, int threeStars, Context appContext)
	{
		int newStars;
		
		// With thresholds 1000/2000/3000, a score of 2500 fails the first test and earns 2 stars.
		if(threeStars<=newScore)
			newStars=3;
		else if(twoStars<=newScore)
			newStars=2;
		else if(oneStar<=newScore)
			newStars=1;
		else
			newStars=0;
		
		// Score and stars are each raised separately, so a weaker replay never lowers either saved
		// value.
		if(score<newScore)
			score=newScore;
		
		if(stars<newStars)
			stars=newStars;
		
		LevelDatabase ldb=new LevelDatabase(appContext);
		ldb.updateLevel(this);
		ldb.close();
	}
}
