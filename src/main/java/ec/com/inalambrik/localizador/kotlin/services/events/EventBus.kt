package ec.com.inalambrik.localizador.kotlin.services.events

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Centralized bus for event-driven communication in the application.
 *
 * Features:
 * - Hot event streaming without replay (non-sticky)
 * - Support for suspending and non-blocking event emission
 * - Buffer with overload strategy (suspend)
 *
 * Limitations:
 * - No inherent lifecycle awareness (use EventCollector with manual scoping for lifecycle safety)
 * - No automatic error handling (collectors must handle exceptions)
 *
 * Usage:
 * ```
 * EventBus.post(LocalizerEvent.ActivityRecognized(...))//Suspending call
 * EventBus.postOnIOThread(LocalizerEvent.StartLocationEmissionAlarmTriggered)//Non-suspending call
 * ```
 *
 * Buffer configuration:
 * - replay = 0: Events are not stored for subscribers that arrive late
 * - extraBufferCapacity = 10: Buffers up to 10 events for slow subscribers
 * - onBufferOverflow = BufferOverflow.SUSPEND: Suspends emitters in case of overload
 *
 * Note: For lifecycle safety, collect this flow within a managed CoroutineScope
 *
 * @see EventCollector
 * @see SharedFlow
 */
object EventBus {
    // Event stream with support for multiple subscribers and backpressure control
    private val _events = MutableSharedFlow<LocalizerEvent>(
        replay = 0, // No replay for stale events
        extraBufferCapacity = 10, // Buffer for temporary loads
        onBufferOverflow = BufferOverflow.SUSPEND // Suspend emitters under load instead of dropping events
    )

    /**
     * Public flow of events that can be collected.
     *
     * IMPORTANT:
     * - The flow starts emitting events immediately upon subscription
     * - It does not keep events from before the subscription (no replay)
     * - Use EventCollector for lifecycle-safe collection with automatic scoping
     */
    val events = _events.asSharedFlow()

    // CoroutineScope for background tasks with a supervisor job
    private val busScope = CoroutineScope(Dispatchers.Default + SupervisorJob())

    /**
     * Emits an event to all active subscribers (suspending).
     *
     * This method may suspend the caller if the buffer is full.
     *
     * Thread-safe for invocations from multiple threads.
     *
     * Use when:
     * - You are in a coroutine context that allows suspension
     * - You need to ensure event delivery
     * - You are emitting from a critical thread
     *
     * @param event LocalizerEvent to emit
     */
    suspend fun post(event: LocalizerEvent) {
        // With no subscriber collecting, emit returns at once and the event is lost, since replay
        // is 0 and SharedFlow does not buffer without subscribers. With a subscriber, this
        // suspends only once 10 events wait beyond what collectors have taken.
        _events.emit(event)
    }

    /**
     * Emits an event without suspending the caller.
     *
     * The emission will be launched in a background thread.
     *
     * Use when:
     * - You are in a non-suspending context (Activity.onViewCreated, etc.)
     * - You emit from a high performance thread
     * - You do not need delivery guarantees
     * - You are handling UI events
     *
     * @param event Event to be emitted
     */
    fun postOnIOThread(event: LocalizerEvent) {
        // Each call starts its own coroutine, so two quick calls have no guaranteed order on the
        // bus. The caller gets no signal of delivery or failure. The coroutine runs on
        // Dispatchers.Default, not an IO dispatcher.
        busScope.launch {
            // If the buffer is full this coroutine suspends, not the caller, so a burst of calls
            // can pile up waiting coroutines in busScope.
            _events.emit(event)
        }
    }
}
