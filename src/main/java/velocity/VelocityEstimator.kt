package velocity

import androidx.compose.ui.input.pointer.util.polyFitLeastSquares
import kotlin.math.abs
import kotlin.math.sign
import kotlin.math.sqrt

/**
 * Estimates the velocity at which a series of timed data points is changing.
 *
 * @param reversed whether the data points are already differences to the preceding sample
 * @param strategy the strategy to use to calculate the velocity
 */
class VelocityEstimator(
    val reversed: Boolean = false,
    val strategy: Strategy = Strategy.Legendre
) {
    /**
     * Index of the newest sample in the ring; the walk goes backwards from here and wraps from 0
     * to MaxSamples - 1.
     */
    var currentIndex = 0

    // The least-squares fit needs one sample more than the impulse strategy.
    val minSamples = when (strategy) {
        Strategy.Legendre -> 3
        Strategy.Impulse -> 2
    }
    /**
     * Ring buffer; a null slot has never been filled and stops the walk.
     */
    val samples = arrayOfNulls<DataPointAtTime>(MaxSamples)
    /**
     * Scratch arrays reused on every call and filled newest first.
     */
    val values = FloatArray(MaxSamples)
    val distances = FloatArray(MaxSamples)
    val coefficients = FloatArray(CoefficientsSize)

    enum class Strategy {
        Legendre,
        Impulse
    }

    /**
     * Calculates an estimate of the velocity at which the data points are changing.
     */
    fun calculateVelocity(): Float {
        var i = currentIndex
        val newestSample = samples[i] ?: return 0f
        var previousSample = newestSample

        var sampleCount = 0

        var j = 0
        // The bound keeps a full ring from being visited twice.
        while (j < MaxSamples) {
            val sample = samples[i] ?: break

            val age = (newestSample.time - sample.time).toFloat()
            // Gap to the newer neighbour; it is 0 for the newest sample.
            val delta = abs(sample.time - previousSample.time).toFloat()
            previousSample = sample

            // Times 200, 170 and 120 keep only the first two, because the gap of 50 exceeds 40.
            if (age > MaxSampleTimeDistance || delta > SampleTimeout) break

            values[sampleCount] = sample.dataPoint
            // Sample times are stored as negative offsets from the newest sample.
            distances[sampleCount] = -age
            sampleCount++
            if (--i == -1) {
                i = MaxSamples - 1
            }
            j++
        }

        if (sampleCount >= minSamples) {
            return when (strategy) {
                // Times are in milliseconds, so multiplying by 1000 gives units per second.
                Strategy.Impulse -> calculateImpulseVelocity(values, distances, sampleCount) * 1000
                Strategy.Legendre -> try {
                    // Linear least-squares fit of a polynomial to the samples; the first
                    // coefficient is the velocity.
                    polyFitLeastSquares(distances, values, sampleCount, coefficients = coefficients)
                    coefficients[1] * 1000
                } catch (e: IllegalArgumentException) {
                    0f
                }
            }
        }
        // Fewer than minSamples recent samples gives 0.
        return 0f
    }

    private fun calculateImpulseVelocity(values: FloatArray, distances: FloatArray, sampleCount: Int): Float {
        if (sampleCount < 2) {
            return 0f
        }
        if (sampleCount == 2) {
            // Equal timestamps would divide by zero.
            if (distances[0] == distances[1]) {
                return 0f
            }
            // When reversed, values[0] is already the difference.
            val dataDelta = if (reversed) values[0] else values[0] - values[1]
            return dataDelta / (distances[0] - distances[1])
        }
        var work = 0f
        val last = sampleCount - 1
        // The arrays are newest first, so this walks from the oldest sample to the newest.
        for (index in last downTo 1) {
            if (distances[index] == distances[index - 1]) {
                continue
            }
            val previousVelocity = kineticEnergyToVelocity(work)
            val dataDelta = if (reversed) -values[index - 1] else values[index] - values[index - 1]
            val currentVelocity = dataDelta / (distances[index] - distances[index - 1])
            work += (currentVelocity - previousVelocity) * abs(currentVelocity)
            if (index == last) {
                work *= 0.5f
            }
        }
        return kineticEnergyToVelocity(work)
    }

    /**
     * Inverts E = v²/2 and keeps the sign: 8 gives 4 and -8 gives -4.
     */
    private fun kineticEnergyToVelocity(kineticEnergy: Float): Float =
        sign(kineticEnergy) * sqrt(abs(kineticEnergy) * 2)

    private companion object {
        const val MaxSamples = 20
        const val CoefficientsSize = 3

        // Milliseconds
        const val SampleTimeout = 40L

        // Milliseconds
        const val MaxSampleTimeDistance = 100L
    }
}
