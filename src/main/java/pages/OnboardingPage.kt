package pages

typealias OnboardingPage = onboardingpage.OnboardingPage
