/*
 * Serializable data for one onboarding permission entry: display text, image, permissions and an
 * event.
 */
package com.jalvelio.ephone.modules.onBoarding.domain.entities

import kotlinx.serialization.Serializable
import permission2.Permission
import redux.Event

/**
 * Omitted permissions deserialize as an empty list.
 */
@Serializable
data class OnboardingPermissionItem(
    val id: String,
    val title: String,
    val description: String,
    val image: Int,
    val permissions: List<Permission> = emptyList(),
    val checkEvent: Event,
)
