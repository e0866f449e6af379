package com.garrilix.common.event

/** A balance rose: type 1 money, 2 the cash red packet. */
class BalanceChangeEvent(val type: Int, val newValue: Double, val oldValue: Double)

/** While canShowAnimation is false the home page holds back its balance animation. */
class DialogNoShowHomeAnimationEvent(val canShowAnimation: Boolean)

/** The sign entry of the home header was tapped. */
class SignShowClickEvent
