
Splash.png
format: RGBA8888
filter: Linear,Linear
repeat: none
background_splash
  rotate: false
  xy: 0, 0
  size: 800, 480
  orig: 800, 480
  offset: 0, 0
  index: -1
