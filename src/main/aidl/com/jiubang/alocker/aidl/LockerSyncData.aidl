package com.jiubang.alocker.aidl;

interface LockerSyncData {
	String getCurrentAccount();
}
