/*
 * Holds static values that every scene reads and writes: screen size, score and distance, level
 * and life counters, the database name, score lists and the stage flags that decide which map
 * stages can be entered.
 */
package com.tech.game.king;

import java.util.ArrayList;

public class GlobalClass {
	public static int screenWidth, screenHeight;
	public static int distance1=0;
	public static float timeRange = 1.5f;
	static int level1 = 1;
	static int life1 = 5;
	public static String plyername;
	public static int bgcount, bestDistance;
	
	
	//db variables
	public static final int DATABASE_VERSION = 1;
	public static String DBNAME = "mytest.db";
	
	
	protected static ArrayList<Integer> SCORE=new ArrayList<Integer>();
	protected static ArrayList<Integer> DISTANCE =new ArrayList<Integer>();
	protected static ArrayList<String> NAME =new ArrayList<String>();
	
	
	/**
	 * Each flag is read when the map layer is built and again when its green flag is touched.
	 */
	public static boolean stage2 = false;
	public static boolean stage3 = false;
	public static boolean stage4 = false;
	public static boolean stage5 = false;
	static String displaytime;
	static int displayscore;
	static int finalscore;
	
	
}
