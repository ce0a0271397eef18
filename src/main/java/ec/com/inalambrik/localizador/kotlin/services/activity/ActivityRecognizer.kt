/*
 * Contract for starting, stopping and speed-driven restarting of activity recognition, plus
 * storing and reading the latest recognized activity.
 */
package ec.com.inalambrik.localizador.kotlin.services.activity

import ec.com.inalambrik.localizador.kotlin.dtos.RecognizedActivity

interface ActivityRecognizer {

  fun startActivityRecognition()
  fun stopActivityRecognition()
  fun restartActivityRecognition(locationSpeed: Float)
  fun getLatestRecognizedActivity(): RecognizedActivity
  fun reportRecognizedActivity(recognizedActivity: RecognizedActivity)
}
