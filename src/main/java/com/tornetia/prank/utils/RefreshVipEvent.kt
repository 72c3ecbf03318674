package com.tornetia.prank.utils

//用于刷新VIP状态
class RefreshVipEvent
