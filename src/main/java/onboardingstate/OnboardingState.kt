package onboardingstate

typealias OnboardingState = onboarding.OnboardingState
